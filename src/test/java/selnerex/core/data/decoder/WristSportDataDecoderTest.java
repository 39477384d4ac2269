/*
 * Robolectric tests of WristSportDataDecoder, fed with hand-built sport, sleep and heart-rate
 * packets for one user. For each data kind, a day goes in as a header packet, then record packets,
 * then a closing packet. The decoder merges the kinds that share a date into one WristHealthData,
 * which takeHealthDataList hands out and then clears. A day with year 0 or a future date is
 * dropped, and its records do not leak into the next day.
 */
package selnerex.core.data.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.response.WristHealthData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WristSportDataDecoderTest {
    /**
     * Every day decoded here must carry this user's id, "5".
     */
    private final WristSportDataDecoder decoder = new WristSportDataDecoder(new WristBleUser("5"));

    private static long midnight(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is local midnight of that date.
        calendar.clear();
        // Calendar months count from 0, hence month - 1.
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    /** A day header: year low byte first, month, day, then hour, minute and bytes 10 to 13. */
    private static byte[] header(int year, int month, int day, int... rest) {
        // Byte 2 is 1 in a header, where CLOSE carries 2; bytes 0 and 1 stay 0.
        byte[] packet = new byte[14];
        packet[2] = 0x01;
        // Year low byte first: 2024, which is 0x07E8, goes out as 0xE8 then 0x07.
        packet[4] = (byte) year;
        packet[5] = (byte) (year >> 8);
        packet[6] = (byte) month;
        packet[7] = (byte) day;
        for (int i = 0; i < rest.length; i++) {
            packet[8 + i] = (byte) rest[i];
        }
        return packet;
    }

    /** A record packet: its index in byte 2, then bytes from byte 3 on. */
    private static byte[] packet(int index, int... bytes) {
        byte[] packet = new byte[3 + bytes.length];
        packet[2] = (byte) index;
        for (int i = 0; i < bytes.length; i++) {
            packet[3 + i] = (byte) bytes[i];
        }
        return packet;
    }

    /**
     * The closing packet of each kind: index 2, with one byte after it.
     */
    private static final byte[] CLOSE = {0, 0, 0x02, 0};

    @Test
    public void sportSleepAndHeartPacketsOfADayMakeOneDay() {
        // Sport: 10-minute slots; a slot of 65 steps, 5 min, 100 kcal, 50 m; an empty slot; another.
        decoder.decodeSportData(header(2024, 5, 10, 0, 0, 10, 0, 3));
        decoder.decodeSportData(packet(3, 0, 0x05, 0x41, 0x91, 0x21, 0x03, 0, 0, 0, 0, 0, 0x05, 0x41, 0x91, 0x21, 0x03));
        // The index-2 record holds the day's totals: steps come out as 10000, not the 130 that the
        // two slots add up to.
        decoder.decodeSportData(packet(2, 0, 0x10, 0x27, 0, 0, 0xE8, 0x03, 0, 0, 0x88, 0x13, 0, 0, 0x3C, 0, 0, 0));
        decoder.decodeSportData(CLOSE);
        // Sleep ending 06:30 after 50 minutes: 30 light, then 20 deep.
        decoder.decodeSleepData(header(2024, 5, 10, 6, 30, 50, 0, 0, 3));
        // In sleep and heart records, the byte after the index counts the data bytes that follow
        // (4 here), read in pairs.
        decoder.decodeSleepData(packet(3, 4, 2, 30, 3, 20));
        decoder.decodeSleepData(CLOSE);
        // Heart: resting 58; 70 at minute 10 and 80 at minute 15; the packet marked 3 averages.
        decoder.decodeHeartRateData(header(2024, 5, 10, 0, 0, 58, 0, 0, 3));
        decoder.decodeHeartRateData(packet(3, 4, 10, 70, 5, 80));
        decoder.decodeHeartRateData(CLOSE);

        // One day, since all three headers carry the same date.
        List<WristHealthData> days = decoder.takeHealthDataList();
        assertEquals(1, days.size());
        WristHealthData day = days.get(0);
        assertEquals("5", day.getUserId());
        assertEquals(midnight(2024, 5, 10), day.getDayTimestamp());
        assertEquals(10000, day.getSteps());
        assertEquals(1000, day.getCalories());
        assertEquals(5000, day.getDistance());
        assertEquals(60, day.getActiveTime());
        // Each entry starts with the minute its slot ends, 10 and 30; the empty slot between them
        // adds no entry.
        assertEquals("10,10,65,100,50;30,10,65,100,50;", day.getSportDetail());
        assertEquals(30, day.getLightSleep());
        assertEquals(20, day.getDeepSleep());
        // Minutes are cumulative: 30 light (code 2) end at 30, then 20 deep (code 3) end at 50.
        assertEquals("30,2;50,3;", day.getSleepDetail());
        long end = midnight(2024, 5, 10) + (6 * 60 + 30) * 60_000L;
        assertEquals(end, day.getSleepEnd());
        // The header's 50 minutes reach back from the 06:30 end.
        assertEquals(end - 50 * 60_000L, day.getSleepStart());
        assertEquals(58, day.getRestingHeartRate());
        // 75 is the mean of the samples 70 and 80.
        assertEquals(75, day.getAverageHeartRate());
        // The current rate is the last sample, 80.
        assertEquals(80, day.getCurrentHeartRate());
        // Sample minutes add up: 10, then 10 + 5 = 15.
        assertEquals("10,70;15,80;", day.getHeartDetail());
        // takeHealthDataList empties the decoder, so a second call returns an empty list.
        assertTrue(decoder.takeHealthDataList().isEmpty());
    }

    @Test
    public void daysWithoutADateOrInTheFutureAreDropped() {
        // Year 0 marks a day without a date.
        decoder.decodeSportData(header(0, 5, 10, 0, 0, 10, 0, 1));
        decoder.decodeSportData(packet(3, 0, 0x05, 0x41, 0x91, 0x21, 0x03));
        decoder.decodeSportData(CLOSE);
        // Next year by the device clock makes this day lie in the future.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        decoder.decodeSleepData(header(nextYear, 1, 1, 6, 0, 30, 0, 0, 3));
        decoder.decodeSleepData(packet(3, 2, 2, 30));
        decoder.decodeSleepData(CLOSE);
        assertTrue(decoder.takeHealthDataList().isEmpty());

        // The dropped day's slots do not leak into the next day.
        decoder.decodeSportData(header(2024, 5, 11, 0, 0, 10, 0, 0));
        decoder.decodeSportData(CLOSE);
        assertEquals("", decoder.takeHealthDataList().get(0).getSportDetail());
    }
}
