/*
 * Feeds bytes straight into three height decoders, HeightDecoderImpl, HeightBroadcastDecoderImpl
 * and HeightDoubleDecoderImpl, with a Recorder as callback, and checks what they report.
 * Notification frames go in through onDataReceived with the FFF1 UUID, while the broadcast decoder
 * receives advertising records. The Wi-Fi tests call setWifiConfig and answer each written command
 * with a reply frame. They then compare the next write against HeightUtils.buildCommand. The first
 * command is posted to the main looper, so the looper is idled before writes are read.
 */
package sdk.core.height.decoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;
import com.dravanex.qnheightdecoder.model.HeightWifiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import sdk.core.height.util.HeightUtils;
import sdk.height.decoder.impl.HeightDoubleDecoderImpl;

@RunWith(RobolectricTestRunner.class)
public class HeightDecodersTest {
    /**
     * The same device-type-0 user is handed to every decoder.
     */
    private static final HeightUser USER = new HeightUser("C4:7C:8D:6A:02:11", "Height-Meter", "42", 0);
    private static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    /** Records what a decoder reports: results, errors, states and the bytes it asks to write. */
    private static class Recorder implements HeightWifiDecoderCallback {
        final List<HeightMeasureResult> results = new ArrayList<>();
        final List<String> errors = new ArrayList<>();
        final List<Integer> states = new ArrayList<>();
        final List<Integer> codes = new ArrayList<>();
        final List<byte[]> written = new ArrayList<>();

        public void onMeasureStateChange(int state) { }
        public void onHeightMeasured(HeightMeasureResult result) { results.add(result); }
        public void onHeightError(String error) { errors.add(error); }
        public void setHeightUser(HeightUser user) { }
        public void onStopRequested() { }
        public void onConnectionState(int state) { states.add(state); }
        public void onWifiInfoReceived(HeightWifiInfo info) { }
        public void onProgress(int progress) { }
        public void onWifiConfigStart() { }
        public void onWifiConfigResult(HeightWifiInfo info) { }
        public void onWifiConnected() { }
        public void onWifiDisconnected() { }
        public void sendUserCommand(int deviceType) { }
        public void onException(int errorCode) { codes.add(errorCode); }
        public void writeData(byte[] data) { written.add(data); }
    }

    /**
     * Pads to at least 12 bytes, so a 6-value call yields a 12-byte frame ending in zeros; the
     * cast keeps the low byte, so 0xFA is stored negative.
     */
    private static byte[] frame(int... bytes) {
        byte[] frame = new byte[Math.max(12, bytes.length)];
        for (int i = 0; i < bytes.length; i++) {
            frame[i] = (byte) bytes[i];
        }
        return frame;
    }

    @Test
    public void readingFrameIsReleasedBySuccessFrameAndErrorsNamed() {
        Recorder recorder = new Recorder();
        HeightDecoderImpl decoder = new HeightDecoderImpl(USER, recorder);

        // A 0xFA frame only carries the reading (unit byte 1, then 172 and 5); nothing is reported
        // until a 0xFC frame with 1 at index 5 follows.
        decoder.onDataReceived(NOTIFY, frame(0xFA, 0, 0, 0, 0, 1, 172, 5));
        assertTrue(recorder.results.isEmpty());
        decoder.onDataReceived(NOTIFY, frame(0xFC, 0, 0, 0, 0, 1));
        assertEquals(172.5, recorder.results.get(0).getHeight(), 1e-9);

        // 67 in is 170.18 cm.
        decoder.onDataReceived(NOTIFY, frame(0xFA, 0, 0, 0, 0, 3, 67, 0));
        decoder.onDataReceived(NOTIFY, frame(0xFC, 0, 0, 0, 0, 1));
        assertEquals(170.18, recorder.results.get(1).getHeight(), 1e-9);
        assertTrue(recorder.results.get(1).toString().contains("unit='inch'"));

        // A 0xFC frame with 0 at index 5 reports an error named by the byte at index 6; 0x33 has
        // no name and comes out as n/a.
        decoder.onDataReceived(NOTIFY, frame(0xFC, 0, 0, 0, 0, 0, 0x01));
        decoder.onDataReceived(NOTIFY, frame(0xFC, 0, 0, 0, 0, 0, 0xA0));
        decoder.onDataReceived(NOTIFY, frame(0xFC, 0, 0, 0, 0, 0, 0x33));
        assertEquals(List.of("Weight sensor error", "Data trans error", "n/a"), recorder.errors);
    }

    @Test
    public void shortOrUnknownFramesGiveNothing() {
        Recorder recorder = new Recorder();
        HeightDecoderImpl decoder = new HeightDecoderImpl(USER, recorder);
        // Eleven bytes is one short of the 12-byte frame, so this success frame is ignored; 0xFB
        // is not a handled type, and null must not throw.
        decoder.onDataReceived(NOTIFY, new byte[]{(byte) 0xFC, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0});
        decoder.onDataReceived(NOTIFY, frame(0xFB, 0, 0, 0, 0, 1));
        decoder.onDataReceived(NOTIFY, null);
        assertTrue(recorder.results.isEmpty());
        assertTrue(recorder.errors.isEmpty());
    }

    private static byte[] advert(boolean stable, int count) {
        // In these 31 bytes, index 15 is the stable flag, 17–18 the height and 19–20 the
        // temperature (each high byte first, in tenths), and 21 the count.
        byte[] data = new byte[31];
        data[15] = (byte) (stable ? 0x01 : 0x00);
        data[17] = 0x06;
        data[18] = (byte) 0xB8;
        data[19] = (byte) 0xFF;
        data[20] = (byte) 0xF6;
        data[21] = (byte) count;
        return data;
    }

    @Test
    public void broadcastReportsEachStableCountOnceWithItsTemperatureInDegrees() {
        Recorder recorder = new Recorder();
        HeightBroadcastDecoderImpl decoder = new HeightBroadcastDecoderImpl(null, USER, recorder);

        // The same stable count twice: only the first record is reported.
        decoder.onDataReceived(null, advert(true, 1));
        decoder.onDataReceived(null, advert(true, 1));
        decoder.onDataReceived(null, advert(false, 2));
        // The unstable packet's count is kept too, so a stable 2 would not count as new.
        decoder.onDataReceived(null, advert(true, 2));
        // Count 3 is new and stable, so it gives the second result.
        decoder.onDataReceived(null, advert(true, 3));
        // This record is one byte short of 31 and gives no third result.
        decoder.onDataReceived(null, new byte[30]);

        assertEquals(2, recorder.results.size());
        // 0x06B8 tenths is 172.0 cm; 0xFFF6 tenths is -1.0 degrees.
        assertEquals(172.0, recorder.results.get(0).getHeight(), 1e-9);
        assertTrue(recorder.results.get(0).toString(), recorder.results.get(0).toString().contains("temperature=-1.0, unit='cm'"));
        // Exactly one n/a error across all six records.
        assertEquals(List.of("n/a"), recorder.errors);
    }

    @Test
    public void wifiConfigurationStepsThroughTheMetersAnswers() {
        Recorder recorder = new Recorder();
        HeightDoubleDecoderImpl decoder = new HeightDoubleDecoderImpl(USER, recorder);

        // An empty second field is accepted here, unlike the empty third or fifth field rejected
        // in the next test.
        assertTrue(decoder.setWifiConfig(new HeightWifiInfo("Home", "", "http://s.example", "http://f.example", "k")));
        // Nothing is written until the looper runs the posted start command.
        shadowOf(Looper.getMainLooper()).idle();
        // Start with one name packet; "Home" goes out Base64-encoded as "SG9tZQ==".
        assertArrayEquals(HeightUtils.buildCommand(0x60, 1), recorder.written.get(0));
        // Each reply is the previous command plus one (0x60 is answered by 0x61), followed by 4
        // and 1, and it prompts the next command.
        decoder.onDataReceived(NOTIFY, new byte[]{0x61, 4, 1});
        assertArrayEquals(HeightUtils.buildCommand(0x62, 1, 'S', 'G', '9', 't', 'Z', 'Q', '=', '='), recorder.written.get(1));
        // An empty password: start with zero packets, then one empty password command.
        decoder.onDataReceived(NOTIFY, new byte[]{0x63, 4, 1});
        assertArrayEquals(HeightUtils.buildCommand(0x64, 0), recorder.written.get(2));
        decoder.onDataReceived(NOTIFY, new byte[]{0x65, 4, 1});
        assertArrayEquals(HeightUtils.buildCommand(0x66, 1), recorder.written.get(3));
        decoder.onDataReceived(NOTIFY, new byte[]{0x67, 4, 1});
        assertArrayEquals(HeightUtils.buildCommand(0x68, 1), recorder.written.get(4));
        decoder.onDataReceived(NOTIFY, new byte[]{0x69, 4, 1});
        // Only the command byte of the 0x6A write is checked.
        assertEquals(0x6A, recorder.written.get(5)[0]);
        decoder.onDataReceived(NOTIFY, new byte[]{0x6B, 4, 1});
        // 0x6B is answered with 0x6E, skipping 0x6C; the write at index 7 is not checked, and
        // index 8 carries the key 'k'.
        assertArrayEquals(HeightUtils.buildCommand(0x6E, 1), recorder.written.get(6));
        decoder.onDataReceived(NOTIFY, new byte[]{0x6F, 4, 1});
        decoder.onDataReceived(NOTIFY, new byte[]{0x71, 4, 1});
        assertArrayEquals(HeightUtils.buildCommand(0x72, 1, 'k'), recorder.written.get(8));
        decoder.onDataReceived(NOTIFY, new byte[]{0x73, 4, 1});
        // Over the whole exchange, exactly these three connection states and no exception codes.
        assertEquals(List.of(20, 30, 32), recorder.states);
        assertTrue(recorder.codes.isEmpty());
    }

    @Test
    public void wifiConfigurationRejectsMissingSettingsAndGivesUpUnanswered() {
        Recorder recorder = new Recorder();
        HeightDoubleDecoderImpl decoder = new HeightDoubleDecoderImpl(USER, recorder);
        // A null first field, an empty third and an empty fifth each fail at once with their own
        // state (201, 26, 29 in that order) and write nothing.
        assertFalse(decoder.setWifiConfig(new HeightWifiInfo(null, "p", "s", "f", "k")));
        assertFalse(decoder.setWifiConfig(new HeightWifiInfo("Home", "p", "", "f", "k")));
        assertFalse(decoder.setWifiConfig(new HeightWifiInfo("Home", "p", "s", "f", "")));
        assertEquals(List.of(201, 26, 29), recorder.states);
        assertTrue(recorder.written.isEmpty());

        assertTrue(decoder.setWifiConfig(new HeightWifiInfo("Home", "p", "s", "f", "k")));
        // Ten seconds of looper time pass with no reply to the start command.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        // Three starts two seconds apart, then error 1242 and state 21.
        assertEquals(3, recorder.written.size());
        assertEquals(List.of(1242), recorder.codes);
        // Only the last state is checked; the three states from the rejected calls come before it.
        assertEquals(21, (int) recorder.states.get(recorder.states.size() - 1));
    }
}
