package scale.app.core.report.indicator;

import static org.junit.Assert.assertEquals;

import com.app.base.common.utils.date.DateUtils;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** The body age: the real age moved by the overall score's band, never under 18. */
@RunWith(RobolectricTestRunner.class)
public class BodyAgeRuleTest {

    private static int bodyAge(int years, float score) {
        MeasuredDataModel md = new MeasuredDataModel();
        md.setBirthday(DateUtils.formatDate(DateUtils.addDays(DateUtils.addYears(new Date(), -years), -10)));
        md.setScore(score);
        return BodyAgeIndicator.calculateBodyAge(md);
    }

    @Test
    public void theScoreBandMovesTheAgeAndEighteenIsTheFloor() {
        // below 50: eight years on; below 72.5: three; 99 to 101: eight off; 101 and up: none
        assertEquals(38, bodyAge(30, 40f));
        assertEquals(33, bodyAge(30, 72f));
        assertEquals(22, bodyAge(30, 99.5f));
        assertEquals(30, bodyAge(30, 101f));
        assertEquals(18, bodyAge(20, 99.5f));
    }
}
