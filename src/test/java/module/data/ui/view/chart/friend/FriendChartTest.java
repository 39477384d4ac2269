/*
 * Checks how FriendChartFragment lays out one member's weighings. Two records for one member id
 * are saved for yesterday at 8:00 and 20:00. FriendChartActivity is then opened with a UserModel
 * carrying that id, and the fragment's LineChart is inspected. The two entries must sit at x 0 and
 * x 1 instead of sharing one point. The x-axis labels must give the day of month, with year and
 * month added only under the first label.
 */
package module.data.ui.view.chart.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.base.common.utils.date.DateUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.view.activity.FriendChartActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import app.core.data.repository.measure.MeasuredDataRepository;
import app.library.base.domain.util.sp.SpHelper;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/** The member chart's week: each weighing at its own x, the axis naming days. */
@RunWith(RobolectricTestRunner.class)
public class FriendChartTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    /**
     * Records are saved under this id, and the member handed to the activity carries the same
     * serverId, which ties the chart to these records.
     */
    private static final long MEMBER = 9393L;
    private ActivityController<FriendChartActivity> chart;

    @After
    public void tearDown() {
        // chart is still null if the test failed before building it.
        if (chart != null) chart.pause().stop().destroy();
        SpHelper.put(User.KEY_TOKEN, null);
    }

    /**
     * Only the user id, weight and time are set; the records belong to the member, not to the
     * signed-up account.
     */
    private static void weigh(float kg, long time) {
        MeasuredDataModel record = new MeasuredDataModel();
        record.setUserId(MEMBER);
        record.setWeight(kg);
        record.setTimeStamp(time);
        MeasuredDataRepository.INSTANCE.save(record);
    }

    @Test
    public void twoWeighingsOfADayStandApartUnderTheirDay() throws Exception {
        Accounts.signUp();
        Calendar day = Calendar.getInstance();
        // The start of today minus 86,400,000 ms (24 hours) gives the start of yesterday.
        day.setTimeInMillis(DateUtils.getStartOfDayMillis(new java.util.Date()) - 86_400_000L);
        // Eight and twenty hours after that midnight put both records in the same day, twelve
        // hours apart.
        weigh(70.2f, day.getTimeInMillis() + 8 * 3_600_000L);
        weigh(70.6f, day.getTimeInMillis() + 20 * 3_600_000L);
        UserModel member = new UserModel();
        member.serverId = MEMBER;
        member.categoryType = 1;

        chart = Robolectric.buildActivity(FriendChartActivity.class,
                FriendChartActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), member)).setup();
        // The main looper is idled so the chart data is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by the tag chartFragment, and its chart field is read directly.
        LineChart line = ((FriendChartFragment) chart.get().getSupportFragmentManager().findFragmentByTag("chartFragment")).chart;

        // With a delta of 0, the first weighing must be exactly at x 0 and the second exactly at x
        // 1.
        assertEquals(0f, line.getData().getDataSetByIndex(0).getEntryForIndex(0).getX(), 0f);
        assertEquals(1f, line.getData().getDataSetByIndex(0).getEntryForIndex(1).getX(), 0f);
        String month = DateUtils.formatDateWithPattern(day.getTime(), "yyyy-MM");
        // The label at x 0 is the day number, a newline, then yyyy-MM; at x 1 it is the same day
        // number alone.
        assertEquals(day.get(Calendar.DAY_OF_MONTH) + "\n" + month, line.getXAxis().getFormattedLabel(0f));
        assertEquals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), line.getXAxis().getFormattedLabel(1f));
    }
}
