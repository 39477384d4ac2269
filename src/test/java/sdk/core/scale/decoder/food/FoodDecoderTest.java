/*
 * Feeds raw frames straight into FoodDecoder, with no Bluetooth, and records what it hands back
 * through a ScaleSessionCallback: readings, payloads sent to the scale and other events. The
 * status helper builds frames the decoder reads as readings, while other frames and null are
 * expected to produce nothing. The unit store and the scale config are process-wide holders that
 * tests set and the After method clears.
 */
package sdk.core.scale.decoder.food;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.UnitConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import scale.sdk.ble.config.BleScaleConfigHolder;
import sdk.core.scale.config.UnitConfigManager;
import talnevex.ble.scale.measure.ScaleSessionCallback;

@RunWith(RobolectricTestRunner.class)
public class FoodDecoderTest {

    /** One reading as the decoder hands it on. */
    private static class Reading {
        boolean complete;
        boolean stable;
        double weight;
        double ratio;
        List<Integer> units;
        boolean microMode;
    }

    /**
     * Keeps readings and sent payloads, and logs every other callback as a named event, so a test
     * can prove that nothing else was reported.
     */
    private static class Recorder implements ScaleSessionCallback {
        final List<Reading> readings = new ArrayList<>();
        final List<byte[]> sent = new ArrayList<>();
        final List<String> events = new ArrayList<>();

        @Override
        public void onMeasureResult(boolean complete, boolean stable, boolean error, double weight, int b4, boolean hold,
                                    ScanResult result, double ratio, boolean standby, boolean switchUnit, boolean tare,
                                    ArrayList<Integer> units, double heartRate, int batteries, boolean standbyTime,
                                    boolean microMode, int b5) {
            Reading reading = new Reading();
            reading.complete = complete;
            reading.stable = stable;
            reading.weight = weight;
            reading.ratio = ratio;
            // Copies the units so later changes to the decoder's list cannot alter a recorded
            // reading.
            reading.units = new ArrayList<>(units);
            reading.microMode = microMode;
            readings.add(reading);
        }

        @Override public void sendPayload(byte[] payload) { sent.add(payload); }
        @Override public void setStable(boolean stable) { events.add("micro " + stable); }
        @Override public void setProgress(int progress) { events.add("progress"); }
        @Override public void setHoldEnabled(boolean enabled) { events.add("hold " + enabled); }
        @Override public void setFlag(boolean flag) { events.add("tare " + flag); }
        @Override public void onScanResult(ScanResult result) { events.add("scan"); }
        @Override public void onImpedance(double low, double high) { events.add("impedance"); }
        @Override public void onMeasured(ScaleMeasuredBean bean) { events.add("measured"); }
        @Override public void onHistoryMeasured(List<ScaleMeasuredBean> beans) { events.add("history"); }
        @Override public void onStateChanged(int state) { events.add("state " + state); }
    }

    private final Recorder recorder = new Recorder();
    private final FoodDecoder decoder;

    public FoodDecoderTest() {
        BleScale scale = new BleScale();
        scale.setMac("F0:11:22:33:44:55");
        // The MAC set here is the one the unit store later receives.
        decoder = new FoodDecoder(scale, null, recorder);
    }

    @After
    public void reset() {
        // Both holders are shared singletons. Clearing them keeps one test's config and store out
        // of the next test.
        BleScaleConfigHolder.getInstance().setConfig(null);
        UnitConfigManager.getInstance().setStore(null);
    }

    /** A status frame: unit code at 7, status at 8, weight at 9-10, feature flags at 11, units at 12. */
    private static byte[] status(int unitCode, int status, int weightHigh, int weightLow) {
        // Only the unit code, the status and the two weight bytes vary. The feature and unit bytes
        // are the same in every frame, so each test is given the same unit byte and feature flags.
        return new byte[]{16, 14, 0, 0, 0, 0, 1, (byte) unitCode, (byte) status, (byte) weightHigh, (byte) weightLow,
                0b0001_0101, 0b0000_0011, 0};
    }

    @Test
    public void stableFrameGivesTheWeightAndTheScalesUnits() {
        List<UnitConfig> saved = new ArrayList<>();
        // The store callback collects each UnitConfig the decoder saves.
        UnitConfigManager.getInstance().setStore(saved::add);

        // Weight bytes 0x04 and 0xD2, read high then low, give 4 × 256 + 210 = 1234. There is no
        // scaling because bit 4 of the status is clear.
        decoder.onDataNotify(null, status(0x02, 0b0000_0011, 0x04, 0xD2));

        Reading reading = recorder.readings.get(0);
        assertTrue(reading.complete);
        assertTrue(reading.stable);
        assertEquals(1234.0, reading.weight, 1e-9);
        assertEquals(List.of(1, 2), reading.units);
        assertTrue(reading.microMode);
        // One stable frame saves the unit once, tagged with the decoder's scale MAC and with unit
        // code 2 from byte 7.
        assertEquals(1, saved.size());
        assertEquals("F0:11:22:33:44:55", saved.get(0).getMac());
        assertEquals(2, saved.get(0).getUnit());
        // Micro-measure mode is switched only once a status frame has reported support.
        assertTrue(decoder.setMicroMeasureMode(true));
        assertArrayEquals(new byte[]{33, 4, 1, 38}, recorder.sent.get(0));
    }

    @Test
    public void unstableFrameGivesOnlyTheLiveWeight() {
        // Bit 4 of the status scales the weight by 0.1.
        decoder.onDataNotify(null, status(0x01, 0b0001_0000, 0x04, 0xD2));
        Reading reading = recorder.readings.get(0);
        assertFalse(reading.complete);
        assertFalse(reading.stable);
        // The same raw 1234, scaled by 0.1.
        assertEquals(123.4, reading.weight, 1e-4);
    }

    @Test
    public void unknownFramesGiveNoReading() {
        // A frame whose first byte is 17 rather than 16 and a null frame are both ignored.
        // Micro-measure mode stays refused because no status frame has reported support.
        decoder.onDataNotify(null, new byte[]{17, 4, 1, 22});
        decoder.onDataNotify(null, null);
        assertTrue(recorder.readings.isEmpty());
        assertTrue(recorder.events.isEmpty());
        assertFalse(decoder.setMicroMeasureMode(true));
        assertTrue(recorder.sent.isEmpty());
    }

    @Test
    public void unitIsSyncedOnlyWhenTheScaleShowsAnother() {
        // The app's configured unit is 4 and the stable frame shows unit code 4, so syncUnit has
        // nothing to send.
        BleScaleConfig config = new BleScaleConfig();
        config.setUnit(4);
        BleScaleConfigHolder.getInstance().setConfig(config);
        decoder.onDataNotify(null, status(0x04, 0b0000_0011, 0, 100));
        decoder.syncUnit();
        assertTrue(recorder.sent.isEmpty());

        // Once the config says 2, it differs from the unit the scale shows, and the command sent
        // carries 2 as its third byte.
        config.setUnit(2);
        decoder.syncUnit();
        assertArrayEquals(new byte[]{19, 4, 2, 25}, recorder.sent.get(0));
    }
}
