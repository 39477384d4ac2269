/*
 * Feeds hand-built notification frames straight into two height-scale decoders,
 * HeightScaleDecoderImpl and HeightCp30aDecoder, with a Recorder as the callback, then checks the
 * commands they write and the events they report. frame() pads each frame with zeros up to its
 * declared length, and weight() lays out a 0x10 weight packet. The first test sends a config
 * frame, runs the looper, then sends live, final, repeated and failure packets in that order,
 * because the decoder keeps state from frame to frame. The second test sends a CP30A result twice
 * plus two other frames and expects one height report and two writes.
 */
package talnevex.core.decoder.height;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravanex.heightscale.model.ScaleHeightBean;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import sdk.height.scale.impl.HeightCp30aDecoder;
import sdk.height.scale.impl.HeightMeasureCallback;

@RunWith(RobolectricTestRunner.class)
public class HeightScaleDecodersTest {
    private static final String MAC = "C4:7C:8D:6A:05:44";
    /**
     * Passed with every frame; Recorder ignores the UUID it is given.
     */
    private static final UUID WRITE = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");

    /** Records what a height-scale decoder reports and writes. */
    private static class Recorder implements HeightScaleDecoderCallback, HeightMeasureCallback {
        final List<byte[]> written = new ArrayList<>();
        final List<Integer> states = new ArrayList<>();
        final List<ScaleMeasuredBean> measured = new ArrayList<>();
        final List<ScaleHeightBean> heights = new ArrayList<>();
        final List<Double> live = new ArrayList<>();
        int failures;
        /**
         * Starts at 0, so the later -1 check shows that the decoder really reported a level.
         */
        int battery;

        public void writeData(UUID uuid, byte[] value) { written.add(value); }
        public void readData(UUID uuid) { }
        public void onWeightReceived(double weight) { }
        public void onRealTimeHeight(double height) { }
        public void onHeightMeasureFailed() { failures++; }
        public void onHeartRateEnabled(boolean enabled) { }
        public void onBatteryLevel(int level) { battery = level; }
        /**
         * Only the weight argument is kept; this is the live-weight list.
         */
        public void onImpedance(double weight, double unused) { live.add(weight); }
        public void onMeasured(ScaleMeasuredBean bean) { measured.add(bean); }
        public void onHistoryMeasured(List<ScaleMeasuredBean> beans) { }
        public void onStateChanged(int state) { states.add(state); }
        public void onHeightMeasured(ScaleHeightBean bean) { heights.add(bean); }
        public void onMeasureStatus(boolean unsteady) { }
        public void onStatusChanged(int status) { }
        public void onResistanceChanged(double resistance) { }
        public void enableNotify(UUID uuid) { }
        public void onMeasureComplete() { }
    }

    private static BleScale scale() {
        BleScale scale = new BleScale();
        scale.setMac(MAC);
        scale.setModelId("0401");
        return scale;
    }

    private static BleUser user() {
        BleUser user = new BleUser();
        user.setUserId("42");
        user.setAge(30);
        user.setHeight(170);
        user.setGender(1);
        return user;
    }

    /**
     * Bytes after those given stay 0, and each int keeps only its low 8 bits through the byte
     * cast.
     */
    private static byte[] frame(int length, int... bytes) {
        byte[] frame = new byte[length];
        for (int i = 0; i < bytes.length; i++) {
            frame[i] = (byte) bytes[i];
        }
        return frame;
    }

    /** A 0x10 packet: weight in hundredths, stage byte 5, resistances, heart rate, height in tenths. */
    private static byte[] weight(int hundredths, int stage, int resistance, int heightTenths) {
        // The layout is: index 1 is the length 16, indices 3–4 the weight, 5 the stage, 6–7 the
        // resistance, and 11–12 the height, each high byte first. For example 7250 = 0x1C52 gives
        // 0x1C, 0x52, and 1725 = 0x06BD gives 0x06, 0xBD.
        return frame(16, 0x10, 16, 5, hundredths >> 8, hundredths, stage, resistance >> 8, resistance,
                0, 0, 0, heightTenths >> 8, heightTenths);
    }

    @Test
    public void heightScaleIsConfiguredThenReportsItsFinalWeightAndHeightOnce() {
        Recorder recorder = new Recorder();
        HeightScaleDecoderImpl decoder = new HeightScaleDecoderImpl(scale(), user(), recorder);

        decoder.onDataNotify(WRITE, frame(15, 0x12, 15, 5, 0, 0, 0, 0, 0, 0, 0x20, 0x01, 1, 0, 0, 0));
        // A second of main-looper time lets any writes the decoder posts after the config frame go
        // out before they are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Measure mode 1 and unit 1 from the default config, age 30, slot 0, gender 1 sent as 0;
        // then the time; the scale holds no records, so no history request.
        assertArrayEquals(new byte[]{0x13, 9, 5, 1, 1, 30, 0, 0, (byte) (0x13 + 9 + 5 + 1 + 1 + 30)}, recorder.written.get(0));
        assertEquals(0x20, recorder.written.get(1)[0]);
        assertEquals(2, recorder.written.size());
        // The config frame leads to a battery report of -1.
        assertEquals(-1, recorder.battery);

        // This stage 0 packet carries only a weight: 7180 hundredths is the 71.8 checked as the
        // live weight.
        decoder.onDataNotify(WRITE, weight(7180, 0, 0, 0));
        // These are stage 1 packets with resistance 500 and height 1725, the second an exact
        // repeat.
        decoder.onDataNotify(WRITE, weight(7250, 1, 500, 1725));
        decoder.onDataNotify(WRITE, weight(7250, 1, 500, 1725));
        // This 15-byte 0x10 frame repeats 7250 with stage 1 but holds no resistance or height
        // fields, and it adds no measurement and no write.
        decoder.onDataNotify(WRITE, frame(15, 0x10, 15, 5, 0x1C, 0x52, 1));

        // Only the stage 0 packet yields a live weight.
        assertEquals(List.of(71.8), recorder.live);
        assertEquals(1, recorder.measured.size());
        BleScaleData data = recorder.measured.get(0).getScaleData();
        assertEquals(72.5, data.getWeight(), 1e-9);
        assertEquals(172.5, data.getHeight(), 1e-9);
        assertEquals(2, data.getHeightMode());
        assertEquals(500, data.getResistance50());
        assertEquals(List.of(5, 6, 9), recorder.states);
        // Each final packet is acknowledged, the repeat too.
        assertArrayEquals(new byte[]{0x1F, 5, 5, 0x10, (byte) (0x1F + 5 + 5 + 0x10)}, recorder.written.get(2));
        // Two config writes plus one acknowledgement for each of the two stage 1 packets make four
        // writes.
        assertEquals(4, recorder.written.size());

        // A 16-byte 0x10 frame with byte 6 set to 5 is counted as one height failure.
        decoder.onDataNotify(WRITE, frame(16, 0x10, 16, 5, 0, 0, 0x05));
        assertEquals(1, recorder.failures);
    }

    @Test
    public void cp30aResultIsReportedOnceAndEveryResultFrameIsStopped() {
        Recorder recorder = new Recorder();
        HeightCp30aDecoder decoder = new HeightCp30aDecoder(scale(), user(), recorder);
        // In this frame, bytes 4–5 are 0x028F, byte 6 is 1, bytes 7–8 are 0x0005, and bytes 9–10
        // are 0x01F4.
        byte[] result = frame(12, 0x10, 12, 1, 1, 0x02, 0x8F, 1, 0, 5, 0x01, 0xF4);

        decoder.onDataNotify(WRITE, result);
        decoder.onDataNotify(WRITE, result);
        // An 11-byte copy cut short after byte 6 is sent, then a 0x11 frame; neither adds a height
        // report.
        decoder.onDataNotify(WRITE, frame(11, 0x10, 11, 1, 1, 0x02, 0x8F));
        decoder.onDataNotify(WRITE, frame(12, 0x11, 12));

        assertEquals(1, recorder.heights.size());
        String bean = recorder.heights.get(0).toString();
        // 0x028F tenths is 65.5; byte 6 = 1 adds the decimal 0x0005 tenths; resistance 0x01F4.
        assertTrue(bean, bean.contains("weight=65.5, weightDecimal=0.5, unit=1, checkStatus=1, hasDecimal=1, resistance=50.0"));
        assertTrue(bean, bean.contains("mac='" + MAC + "', modelId='0401', userId='42'"));
        assertEquals(2, recorder.written.size());
        // The stop command's checksum is 0x1F + 4 + 1 = 36 = 0x24.
        assertArrayEquals(new byte[]{0x1F, 4, 1, 0x24}, recorder.written.get(1));
        assertEquals(List.of(9), recorder.states);
    }
}
