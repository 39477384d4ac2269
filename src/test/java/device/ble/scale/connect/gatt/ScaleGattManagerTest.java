/*
 * Drives two Robolectric runs in which a type-18 scale is bound through the app, a peripheral is
 * placed at the bound address, and the home tab is opened for two seconds of looper time. The
 * first run checks the single saved record and the order of the first three commands the scale
 * received. The second gives the peripheral only an unrelated service. It then checks that the
 * last connection-state broadcast is 0 and that nothing is saved. setUp must run first, because
 * saved records are looked up by the id of the account it signs up.
 */
package device.ble.scale.connect.gatt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;

import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.UserManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.core.data.repository.measure.MeasuredDataRepository;
import standin.ble.Peripherals;
import standin.ble.StandInPeripheral;
import standin.ble.StandInScale;
import testsupport.Accounts;
import testsupport.Broadcasts;
import testsupport.HomeTab;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/**
 * A scale of type 18 bound through the bind screen: the home tab measures it through
 * ScaleGattManager, here on the FFE0 layout, whose commands go out one at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleGattManagerTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    @Rule
    public final HomeTab home = new HomeTab();
    /**
     * Both tests bind and place at this one address, and binding and placing must agree for the
     * home tab to reach the placed peripheral.
     */
    private static final String MAC = "C4:7C:8D:6A:18:01";

    @Before
    public void setUp() throws Exception {
        Broadcasts.isolate();
        Accounts.signUp(165, 1);
    }

    @Test
    public void aTypeEighteenScaleMeasuresThroughTheGattManager() throws Exception {
        // The array value 60.4 is passed alongside 68.2 and 505, but only 68.2 and 505 are
        // expected in the saved record.
        StandInScale scale = new StandInScale(new double[]{60.4}, 68.2, 505);
        // The model name and type strings match the advertisement's, and the device type passed is
        // 18.
        ScaleBinding.bindThroughApp(MAC, scale.advertisement("BS18", "0018"), "0018", "BS18", 18);
        ScaleBinding.place(MAC, scale);
        // The assertions below read the store only after these two seconds, so connecting, the
        // command exchange and the save must all fit inside them.
        home.open(Duration.ofSeconds(2));

        // Records are looked up by the signed-up user's id, so a size of one means the measurement
        // was saved exactly once.
        List<MeasuredDataModel> saved = MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId());
        assertEquals(1, saved.size());
        assertEquals(68.2f, saved.get(0).getWeight(), 1e-4f);
        assertEquals(505, (int) saved.get(0).getResistance());
        // the measure request, then the acknowledgement and the user, written one after the other on FFE2
        byte[] kinds = new byte[scale.received().size()];
        // Only each packet's first byte is kept; copyOf to 3 ignores later writes, and pads with
        // zeros if fewer than three arrived, which fails the comparison.
        for (int i = 0; i < kinds.length; i++) {
            kinds[i] = scale.received().get(i)[0];
        }
        assertArrayEquals(new byte[]{0x13, 0x1F, 0x11}, java.util.Arrays.copyOf(kinds, 3));
    }

    @Test
    public void aDeviceWithNeitherLayoutIsLeftNotSupported() throws Exception {
        // This scale only supplies the advertisement for binding; the peripheral actually placed
        // is the anonymous one below.
        StandInScale scale = new StandInScale(new double[0], 68.2, 505);
        ScaleBinding.bindThroughApp(MAC, scale.advertisement("BS18", "0018"), "0018", "BS18", 18);
        // The UUID is not FFE0, so service discovery finds neither layout the manager can use.
        BluetoothGattService other = new BluetoothGattService(UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The peripheral exposes that single service and no notify characteristics at all.
        ScaleBinding.place(MAC, new StandInPeripheral() {
            @Override
            public List<BluetoothGattService> services() {
                return Collections.singletonList(other);
            }

            @Override
            public List<BluetoothGattCharacteristic> notifyCharacteristics() {
                return Collections.emptyList();
            }
        });
        // Recording starts before the home tab opens, so every state change during the attempt is
        // captured.
        List<Intent> states = Peripherals.record(RuntimeEnvironment.getApplication(), "com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        home.open(Duration.ofSeconds(2));

        // Only the last recorded state counts and must be 0; the -1 default makes a missing extra
        // fail, and an empty list throws.
        assertEquals(0, states.get(states.size() - 1).getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", -1));
        assertEquals(0, MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId()).size());
    }
}
