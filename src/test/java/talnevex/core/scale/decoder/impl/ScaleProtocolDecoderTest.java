/*
 * Feeds frames on FFE1 into a ScaleProtocolDecoder with a Recorder as the callback, then checks
 * the commands written and the event lines recorded. JUnit builds a new instance per test, so each
 * test gets a fresh decoder for a 180 cm, gender 0 user with no age. One test sets a unit in the
 * shared BleScaleConfigHolder, and @After clears it so it cannot reach other tests. In 0x10 weight
 * frames, byte 5 is the stage: 0 gives a live weight, 1 a stable weight with impedance, and 2 the
 * final measurement.
 */
package talnevex.core.scale.decoder.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import scale.sdk.ble.config.BleScaleConfigHolder;

@RunWith(RobolectricTestRunner.class)
public class ScaleProtocolDecoderTest {
    private static final UUID FFE1 = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    /** Keeps what the decoder reports, one line per event, and the commands it writes. */
    private static class Recorder implements ScaleProtocolCallback {
        final List<String> events = new ArrayList<>();
        final List<byte[]> written = new ArrayList<>();
        final List<ScaleMeasuredBean> measured = new ArrayList<>();

        @Override public void onStableWeight(double weight) { events.add("stable " + weight); }
        @Override public void writeData(UUID uuid, byte[] value) { written.add(value); }
        @Override public void onImpedance(double weight, double left) { events.add("live " + weight); }
        @Override public void onMeasured(ScaleMeasuredBean bean) { measured.add(bean); }
        @Override public void onHistoryMeasured(List<ScaleMeasuredBean> beans) { events.add("history"); }
        @Override public void onStateChanged(int state) { events.add("state " + state); }
    }

    private final Recorder recorder = new Recorder();
    private final ScaleProtocolDecoder decoder;

    public ScaleProtocolDecoderTest() {
        BleScale scale = new BleScale();
        scale.setMac("C4:7C:8D:6A:01:FE");
        BleUser user = new BleUser();
        user.setHeight(180);
        user.setGender(0);
        decoder = new ScaleProtocolDecoder(scale, user, recorder);
    }

    @After
    public void resetConfig() {
        // The config holder is shared across tests, so a unit set in one test would otherwise stay
        // for the next.
        BleScaleConfigHolder.getInstance().setConfig(null);
    }

    /**
     * Each int keeps its low 8 bits, and both sides of every comparison are built this way, so
     * values such as 180 or a checksum over 255 compare equal.
     */
    private static byte[] frame(int... bytes) {
        byte[] frame = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            frame[i] = (byte) bytes[i];
        }
        return frame;
    }

    @Test
    public void stableWeightFrameEndsInTheMeasurement() {
        BleScaleConfig config = new BleScaleConfig();
        config.setUnit(8);
        BleScaleConfigHolder.getInstance().setConfig(config);

        // Byte 2 is the sequence, 7, and the request written in reply echoes it.
        decoder.onDataNotify(FFE1, frame(0x12, 11, 7, 0, 0, 0, 0, 0, 0, 0, 0));
        // Measure request: height 180, age 0, gender 0 sent as 1, unit 8 narrowed to 2.
        assertArrayEquals(frame(0x13, 8, 7, 180, 0, 1, 2, 0x13 + 8 + 7 + 180 + 1 + 2), recorder.written.get(0));

        // The weight is 0x02D5 = 725 tenths, or 72.5; the stage is 1; the impedance is 0x0200 =
        // 512.
        decoder.onDataNotify(FFE1, frame(0x10, 11, 7, 0x02, 0xD5, 1, 0x02, 0x00, 0, 0, 0));
        assertEquals("stable 72.5", recorder.events.get(recorder.events.size() - 1));
        // The acknowledgement's checksum is 31 + 5 + 7 + 16 = 59, and the user frame's is 17 + 8 +
        // 7 + 180 + 6 + 1 = 219.
        assertArrayEquals(frame(0x1f, 5, 7, 0x10, 0x1f + 5 + 7 + 0x10), recorder.written.get(1));
        assertArrayEquals(frame(0x11, 8, 7, 180, 6, 0, 1, 0x11 + 8 + 7 + 180 + 6 + 1), recorder.written.get(2));
        assertTrue(recorder.measured.isEmpty());

        // Two identical final frames are sent, but only one measurement results; it carries the
        // 512 impedance from the stage 1 frame.
        decoder.onDataNotify(FFE1, frame(0x10, 11, 7, 0x02, 0xD5, 2, 0, 0, 0, 0, 0));
        decoder.onDataNotify(FFE1, frame(0x10, 11, 7, 0x02, 0xD5, 2, 0, 0, 0, 0, 0));
        assertEquals(1, recorder.measured.size());
        assertEquals(72.5, recorder.measured.get(0).getScaleData().getWeight(), 1e-9);
        assertEquals(512, recorder.measured.get(0).getScaleData().getResistance50());
        assertTrue(recorder.measured.get(0).getScaleData().isHasMeasured());
        assertEquals("state 9", recorder.events.get(recorder.events.size() - 1));
    }

    @Test
    public void aWeighingWithoutImpedanceAfterOneWithItIsNotMarkedMeasured() {
        // One decoder handles both passes, with impedance 0x0200 on the first and 0 on the second,
        // so the second result must not keep the first pass's impedance.
        for (int impedanceHigh : new int[]{0x02, 0}) {
            decoder.onDataNotify(FFE1, frame(0x10, 11, 7, 0x02, 0xD5, 0, 0, 0, 0, 0, 0));
            decoder.onDataNotify(FFE1, frame(0x10, 11, 7, 0x02, 0xD5, 1, impedanceHigh, 0, 0, 0, 0));
            decoder.onDataNotify(FFE1, frame(0x10, 11, 7, 0x02, 0xD5, 2, 0, 0, 0, 0, 0));
        }
        assertEquals(2, recorder.measured.size());
        assertTrue(recorder.measured.get(0).getScaleData().isHasMeasured());
        assertFalse(recorder.measured.get(1).getScaleData().isHasMeasured());
    }

    @Test
    public void unstableFrameGivesOnlyTheLiveWeight() {
        // 3000 tenths is 300 kg, above 250, so it is read as 30.0.
        decoder.onDataNotify(FFE1, frame(0x10, 11, 1, 0x0B, 0xB8, 0, 0x02, 0x00, 0, 0, 0));
        // A stage 0 frame gives only the state and the live weight, even though an impedance byte
        // is present; nothing is written.
        assertEquals(List.of("state 6", "live 30.0"), recorder.events);
        assertTrue(recorder.written.isEmpty());
        assertTrue(recorder.measured.isEmpty());
    }

    @Test
    public void rejectedFramesGiveNoMeasurement() {
        // A 0x15 frame produces no event and no write.
        decoder.onDataNotify(FFE1, frame(0x15, 11, 1, 0x02, 0xD5, 2, 0, 0, 0, 0, 0));
        // A 0x12 frame under 10 bytes asks for no measurement, but its sequence is kept.
        decoder.onDataNotify(FFE1, frame(0x12, 9, 0x33, 0, 0, 0, 0, 0, 0));
        assertTrue(recorder.written.isEmpty());
        assertTrue(recorder.events.isEmpty());
        // The 0x14 frame is acknowledged with the sequence 0x33 kept from the short 0x12 frame;
        // the checksum is 31 + 5 + 51 + 20 = 107.
        decoder.onDataNotify(FFE1, frame(0x14, 4, 0, 0));
        assertArrayEquals(frame(0x1f, 5, 0x33, 0x14, 0x1f + 5 + 0x33 + 0x14), recorder.written.get(0));
        assertTrue(recorder.measured.isEmpty());
    }

    @Test
    public void bodyParamsAreSentInTenthsHighByteFirst() {
        // 65.37 kg goes out as 653 tenths (0x028D), so the fraction is cut off rather than
        // rounded. 170.5 cm goes out as 1705 (0x06A9).
        decoder.sendBodyParams(FFE1, 65.37, 34, 170.5, 1);
        assertArrayEquals(frame(0x1f, 11, 0, 16, 0x02, 0x8D, 34, 0x06, 0xA9, 1,
                0x1f + 11 + 16 + 0x02 + 0x8D + 34 + 0x06 + 0xA9 + 1), recorder.written.get(0));
    }
}
