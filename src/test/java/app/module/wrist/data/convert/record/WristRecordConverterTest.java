/*
 * Converts wrist sleep and sport records into wrist data models and back through the converter's
 * Kotlin companion object, and checks the encoded segment strings, totals and times. The sleep
 * case checks running minute totals with per-stage sums. The sport case encodes segments as minute
 * offsets, then decodes them against a base time.
 */
package app.module.wrist.data.convert.record;

import static org.junit.Assert.assertEquals;

import com.app.base.common.utils.date.DateUtils;
import com.torravel.foreign.wrist.bean.WristDataModel;
import com.torravel.foreign.wrist.bean.WristSportRecord;
import com.torravel.foreign.wrist.bean.WristSportRecord.Segment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WristRecordConverterTest {
    /**
     * Kotlin companion object reached from Java, so its converter functions are called without an
     * instance.
     */
    private static final WristRecordConverter.Companion converter = WristRecordConverter.Companion;

    /**
     * Parses texts in the test's date-time form into milliseconds since the epoch, so expected
     * times compare directly with model getters.
     */
    private static long time(String text) {
        return DateUtils.parseDateTime(text, DateUtils.DATE_TIME_PATTERN).getTime();
    }

    @Test
    public void sleepSegmentsAddUpPerStageAndAsRunningTotals() {
        WristSportRecord record = new WristSportRecord(Arrays.asList(
                new Segment(30, "light", "2024-05-09 23:00:00", "2024-05-09 23:30:00"),
                new Segment(20, "deep", "2024-05-09 23:30:00", "2024-05-09 23:50:00"),
                new Segment(10, "sober", "2024-05-09 23:50:00", "2024-05-10 00:00:00"),
                new Segment(15, "rem", "2024-05-10 00:00:00", "2024-05-10 00:15:00")));

        WristDataModel model = converter.toSleepWristDataModel(record, 5L, new Date(time("2024-05-10 12:00:00")));

        // Each entry is a running total of minutes and a stage code: 30, then 30+20=50, then 60,
        // then 75. The test expects light as 2, deep as 3, and both sober and rem as 1.
        assertEquals("30,2;50,3;60,1;75,1;", model.getSleepSegments());
        // Only light, deep and sober get their own sums; the 15 rem minutes show up only in the
        // running total.
        assertEquals(30, model.getLightMinutes());
        assertEquals(20, model.getDeepMinutes());
        assertEquals(10, model.getSoberMinutes());
        assertEquals(time("2024-05-09 23:00:00"), model.getStartTime());
        assertEquals(time("2024-05-10 00:15:00"), model.getEndTime());
        // Midnight starting 2024-05-10, the day of both the noon date passed in and the last
        // segment's end.
        assertEquals(time("2024-05-10 00:00:00"), model.getDayTimeStamp());
        assertEquals(5L, model.getUserId());
    }

    @Test
    public void sportSegmentsBecomeMinuteOffsetsAndBack() {
        WristSportRecord record = new WristSportRecord(Arrays.asList(
                new Segment(30, "sport", "2024-05-10 08:00:00", "2024-05-10 08:30:00"),
                new Segment(20, "sport", "2024-05-10 18:10:00", "2024-05-10 18:30:00")));

        WristDataModel model = converter.toSegmentWristDataModel(record, 5L, new Date(time("2024-05-10 12:00:00")));
        // Offsets are minutes after midnight: 8:00 gives 8*60=480 and 18:10 gives 1090, each
        // followed by its duration negated and then plain.
        assertEquals("480,-30,30;1090,-20,20;", model.getSegments());
        // Spans first start to last end, 08:00 to 18:30 = 630 minutes, not the 50 minutes of the
        // two segments.
        assertEquals(630, model.getDurationMinutes());

        model.setBaseTime(model.getDayTimeStamp());
        // A leading separator is added to check that decoding tolerates it; afterwards the model's
        // string has both outer separators dropped.
        model.setSegments(";" + model.getSegments());
        WristSportRecord back = converter.toSportRecord(model);
        assertEquals("480,-30,30;1090,-20,20", model.getSegments());
        // Start times are rebuilt from the base time plus each offset, and end times come back
        // empty.
        assertEquals(Arrays.asList(new Segment(30, "sport", "2024-05-10 08:00:00", ""),
                new Segment(20, "sport", "2024-05-10 18:10:00", "")), back.getSegments());
    }
}
