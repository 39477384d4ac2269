package talnevex.core.scale.measure.ble.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Looper;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

import sdk.device.scale.constant.ScaleBroadcastActions;
import standin.ble.Peripherals;
import standin.ble.StandInScale;

@RunWith(RobolectricTestRunner.class)
public class ScaleConnectServiceTest {
    private static final String MAC = "C4:7C:8D:6A:01:FE";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These are the GATT connections Peripherals.place returns; the second test reads the first
     * one's shadow.
     */
    private List<BluetoothGatt> connections;

    /** Puts the stand-in scale behind the device with MAC, as the GATT server the phone connects to. */
    private void placeScale(StandInScale scale) {
        connections = Peripherals.place(app, MAC, scale);
    }

    @After
    public void stop() {
        ScaleConnectService.stopConnect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BleScale bleScale() {
        BleScale bleScale = new BleScale();
        bleScale.setMac(MAC);
        return bleScale;
    }

    @Test
    public void startConnectEndsInTheMeasurementTheScaleSent() {
        // The arguments match what is asserted below: live weights 40.2 and 71.9, a stable weight
        // of 72.5 and a resistance of 512.
        StandInScale scale = new StandInScale(new double[]{40.2, 71.9}, 72.5, 512);
        placeScale(scale);
        List<Intent> live = Peripherals.record(app, ScaleBroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT);
        List<Intent> measured = Peripherals.record(app, ScaleBroadcastActions.BROADCAST_GET_REAL_TIME_DATA);
        BleUser user = new BleUser();
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        // Going back 30 years and one extra day makes the age 30 whenever the test runs.
        birthday.add(Calendar.DAY_OF_MONTH, -1);
        user.setBirthday(birthday.getTime());
        user.setHeight(170);
        user.setGender(1);
        user.setClothesWeight(0.5);
        user.setUserId("7"); // the app's users carry their server id

        ScaleConnectService.startConnect(app, bleScale(), user);
        // One idle runs the whole exchange before the broadcasts are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, live.size());
        assertEquals(40.2, live.get(0).getDoubleExtra(ScaleBroadcastActions.EXTRA_WEIGHT, 0), 1e-9);
        assertEquals(71.9, live.get(1).getDoubleExtra(ScaleBroadcastActions.EXTRA_WEIGHT, 0), 1e-9);
        assertEquals(1, measured.size());
        assertEquals(MAC, measured.get(0).getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS"));
        ScaleMeasuredBean bean = measured.get(0).getParcelableExtra(ScaleBroadcastActions.EXTRA_MEASURED_DATA);
        BleScaleData data = bean.getScaleData();
        // 72.5 kg on the scale less 0.5 kg of clothes; 72.0 / 1.70² = 24.91
        assertEquals(72.0, data.getWeight(), 1e-9);
        // 72.0 / 2.89 = 24.91, kept to one decimal as 24.9.
        assertEquals(24.9, data.getBmi(), 1e-9);
        assertEquals(512, data.getResistance50());
        assertTrue(data.isHasMeasured());
        assertEquals(MAC, data.getMac());
        // The measure request carries height, age, gender (1 goes out as 0) and unit kg, then the
        // stable weight is acknowledged and the user sent.
        List<byte[]> commands = scale.received();
        // The checksum is 19 + 8 + 1 + 170 + 30 + 1 = 229.
        assertArrayEquals(new byte[]{0x13, 8, 1, (byte) 170, 30, 0, 1, (byte) (0x13 + 8 + 1 + 170 + 30 + 1)}, commands.get(0));
        // The acknowledgement's checksum is 31 + 5 + 1 + 16 = 53 = 0x35.
        assertArrayEquals(new byte[]{0x1f, 5, 1, 0x10, 0x35}, commands.get(1));
        // The user frame's checksum is 17 + 8 + 1 + 170 + 30 + 1 + 1 = 228.
        assertArrayEquals(new byte[]{0x11, 8, 1, (byte) 170, 30, 1, 1, (byte) (0x11 + 8 + 1 + 170 + 30 + 1 + 1)}, commands.get(2));
    }

    @Test
    public void stopConnectDisconnectsAndReportsStateZero() {
        placeScale(new StandInScale(new double[0], 60.0, 0));
        List<Intent> states = Peripherals.record(app, "com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        BleUser user = new BleUser();
        user.setUserId("7");
        ScaleConnectService.startConnect(app, bleScale(), user);
        shadowOf(Looper.getMainLooper()).idle();
        // The phone is connected before stopConnect is called, so the checks below show a real
        // change.
        assertTrue(shadowOf(connections.get(0)).isConnected());

        ScaleConnectService.stopConnect(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(shadowOf(connections.get(0)).isConnected());
        assertTrue(shadowOf(connections.get(0)).isClosed());
        // -9 would show that the last state broadcast lacked the extra.
        assertEquals(0, states.get(states.size() - 1).getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", -9));
    }
}
