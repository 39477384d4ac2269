/*
 * Feeds 20-byte tape frames from StandInTape, whole or split across calls, into TapeDecoderImpl,
 * and records each result's toString and each reset. The decoder buffers a frame's head until a
 * tail completes the 20 bytes. The tests cover split frames, a tail that carries the next frame's
 * head, dropped steady repeats, and frames that give no reading.
 */
package sdk.core.tape.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravanex.tape.model.TapeMeasureResult;
import com.dravanex.tape.model.TapeUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ble.StandInTape;

@RunWith(RobolectricTestRunner.class)
public class TapeDecoderImplTest {
    private final List<String> results = new ArrayList<>();
    private int resets;
    /**
     * The user id "7" shows up in every result string.
     */
    private final TapeDecoderImpl decoder = new TapeDecoderImpl(new TapeUser("C4:7C:8D:6A:03:22", "7", 1, null, 170),
            new TapeDecoderCallback() {
                @Override
                public void onReset() {
                    resets++;
                }

                @Override
                public void onMeasureResult(TapeMeasureResult result) {
                    results.add(result.toString());
                }

                @Override
                public void onMeasureStateChange(int state) {
                }
            });

    @Test
    public void wholeAndSplitFramesDecodeToTheirLength() {
        // 853 with 'M' decodes to 85.3 with unit 0, and 1257 with 'I' decodes to 12.57 with unit
        // 1.
        decoder.onDataReceived(null, StandInTape.reading(853, 'M', true, false));
        byte[] inch = StandInTape.reading(1257, 'I', false, false);
        // 8 bytes followed by 12 bytes make up one frame.
        decoder.onDataReceived(null, Arrays.copyOfRange(inch, 0, 8));
        decoder.onDataReceived(null, Arrays.copyOfRange(inch, 8, 20));

        assertEquals(2, results.size());
        assertTrue(results.get(0), results.get(0).contains("userId='7', unit=0, length=85.3, steady=true"));
        assertTrue(results.get(1), results.get(1).contains("unit=1, length=12.57, steady=false"));
    }

    @Test
    public void aTailThatAlsoCarriesTheNextFramesHeadGivesBothReadings() {
        byte[] first = StandInTape.reading(853, 'M', false, false);
        byte[] second = StandInTape.reading(860, 'M', false, false);
        decoder.onDataReceived(null, Arrays.copyOfRange(first, 0, 8));
        // Twenty bytes: the first frame's last 12, then the second frame's first 8 starting at
        // index 12.
        byte[] tail = Arrays.copyOf(Arrays.copyOfRange(first, 8, 20), 20);
        System.arraycopy(second, 0, tail, 12, 8);
        decoder.onDataReceived(null, tail);
        // The second frame is completed by its own 12-byte tail.
        decoder.onDataReceived(null, Arrays.copyOfRange(second, 8, 20));

        assertEquals(2, results.size());
        assertTrue(results.get(0), results.get(0).contains("length=85.3"));
        assertTrue(results.get(1), results.get(1).contains("length=86.0"));
    }

    @Test
    public void aSteadyReadingRepeatedWithin900msIsDroppedAnotherLengthIsNot() {
        // 853, then the same 853 (dropped), 860, 12.57 and 12.62 (dropped): three results.
        decoder.onDataReceived(null, StandInTape.reading(853, 'M', true, false));
        decoder.onDataReceived(null, StandInTape.reading(853, 'M', true, false));
        decoder.onDataReceived(null, StandInTape.reading(860, 'M', true, false));
        // Inch readings count as repeats once rounded to tenths: 12.57 and 12.62 are both 12.6.
        decoder.onDataReceived(null, StandInTape.reading(1257, 'I', true, false));
        decoder.onDataReceived(null, StandInTape.reading(1262, 'I', true, false));
        assertEquals(3, results.size());
    }

    @Test
    public void resetFramesAndBrokenFramesGiveNoReading() {
        // The last flag makes this a reset frame, which calls onReset and gives no reading.
        decoder.onDataReceived(null, StandInTape.reading(0, 'M', false, true));
        assertEquals(1, resets);

        byte[] broken = StandInTape.reading(853, 'M', true, false);
        byte[] head = Arrays.copyOfRange(broken, 0, 8);
        decoder.onDataReceived(null, head);
        // A tail that does not complete 20 bytes drops the buffered head.
        decoder.onDataReceived(null, new byte[]{'0', 'S', 'M', '\n'});
        // With the head gone, this 12-byte tail alone is not a frame either.
        decoder.onDataReceived(null, Arrays.copyOfRange(broken, 8, 20));
        assertTrue(results.isEmpty());
    }
}
