package sdk.core.scale.broadcast.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravanex.runcobo.R;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.UserManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.core.data.repository.measure.MeasuredDataRepository;
import standin.ble.Peripherals;
import standin.ble.StandInBroadcastScale;
import testsupport.Accounts;
import testsupport.Broadcasts;
import testsupport.HomeTab;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/**
 * A QS1 broadcast body scale bound through the bind screen: the home tab hears its advertisements,
 * answers them with the phone's reply, and saves each finished measurement's weight and resistance.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleBroadcastServiceTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    @Rule
    public final HomeTab home = new HomeTab();
    private static final String MAC = "C4:7C:8D:6A:51:0B";
    private final StandInBroadcastScale scale = new StandInBroadcastScale();

    @Before
    public void setUp() throws Exception {
        Broadcasts.isolate();
        Accounts.signUp(168, 1);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("00:11:22:AA:BB:CC");
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The phone's reply as it advertises it now. */
    private static byte[] reply() {
        return shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser()).getLastAdvertisingData()
                .getManufacturerSpecificData().get(0x01A8);
    }

    /** The scale advertises once in a scan window; it hears the phone's reply. */
    private void advertise(byte[] advertisement) {
        Peripherals.advertise(MAC, advertisement);
        idleFor(10);
        scale.hear(reply());
        idleFor(1200);
    }

    /** Binds the scale through the bind screen, whose advertisement Robolectric's scanner would hand every later scan. */
    private void bind() throws Exception {
        ScaleBinding.bindThroughApp(MAC, scale.advertisement(), "AABB", "QS1", 1);
        ScaleBinding.forgetScans();
    }

    private String state() {
        View root = home.view();
        return ((TextView) root.findViewById(R.id.measure_state_tv)).getText().toString();
    }

    @Test
    public void twoMeasurementsAreReadFromTheAdvertisementsTheirRepliesAndACutFrameIsDropped() throws Exception {
        bind();
        home.open(Duration.ofMillis(600));

        scale.settle(71.3);
        advertise(scale.advertisement());
        assertEquals(home.get().getString(R.string.measure_measuring), state());
        // the reply carries the last three bytes of the phone's address, which the scale echoes from now on
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0xBB, (byte) 0xCC}, Arrays.copyOf(reply(), 3));

        scale.finish(72.5, 500);
        advertise(scale.advertisement());
        assertEquals(1, reply()[7] & 1); // the result is acknowledged
        assertEquals(home.get().getString(R.string.measure_done), state());

        // a frame cut short of the 31 bytes is dropped: nothing is saved for it
        byte[] cut = Arrays.copyOf(scale.advertisement(), 30);
        cut[3] = 26;
        Peripherals.advertise(MAC, cut);
        idleFor(1200);

        // a result the scale repeats before it hears the reply is saved once
        scale.finish(72.1, 480);
        byte[] result = scale.advertisement();
        Peripherals.advertise(MAC, result);
        idleFor(1200);
        advertise(result);

        List<MeasuredDataModel> saved = MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId());
        assertEquals(2, saved.size());
        saved.sort((a, b) -> Long.compare(a.getTimeStamp(), b.getTimeStamp()));
        assertEquals(72.5f, saved.get(0).getWeight(), 1e-4f);
        assertEquals(500, (int) saved.get(0).getResistance());
        assertEquals(72.1f, saved.get(1).getWeight(), 1e-4f);
        assertEquals(480, (int) saved.get(1).getResistance());
        assertEquals(MAC, saved.get(1).getMac());
    }

    @Test
    public void aScaleAnsweringAnotherPhoneIsNotHeard() throws Exception {
        bind();
        home.open(Duration.ofMillis(600));

        Object repliedBefore = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser()).getLastAdvertisingData();
        scale.hear(new byte[]{0x11, 0x22, 0x33, 0, 0, 0, 0, 0, 0});
        scale.finish(70.4, 510);
        Peripherals.advertise(MAC, scale.advertisement());
        idleFor(1200);

        assertEquals(home.get().getString(R.string.measure_step_on), state());
        // no reply goes to a scale answering another phone
        assertSame(repliedBefore, shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser()).getLastAdvertisingData());
        assertEquals(0, MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId()).size());
    }
}
