/*
 * Runs HeightBleServiceManager against height meters placed at one address. setHeightUser starts
 * the exchange, the main looper is idled, and broadcasts recorded beforehand are checked. One test
 * expects a single 172.5 cm height broadcast for user 42. Another expects a dual-mode meter's
 * Wi-Fi information and the exact commands written to it. A third expects close to leave the
 * connection down with a last reported state of 0. The manager is obtained through getInstance for
 * the application, so @After closes it and idles the looper to keep a connection from carrying
 * into the next test.
 */
package sdk.bluetooth.height.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Looper;

import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.ble.Peripherals;
import standin.ble.StandInHeightMeter;

@RunWith(RobolectricTestRunner.class)
public class HeightBleServiceManagerTest {
    private static final String MAC = "C4:7C:8D:6A:02:11";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        HeightBleServiceManager.getInstance(app).close();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setHeightUserEndsInTheHeightTheMeterSent() {
        // The values 172 and 5 come back as a height of 172.5, and the first argument 1 as the
        // unit cm.
        Peripherals.place(app, MAC, StandInHeightMeter.measuring(1, 172, 5));
        // Recording starts before setHeightUser, so the single height broadcast cannot be missed.
        List<Intent> heights = Peripherals.record(app, "com.dravanex.qnheightdecoder.action_get_measure_height");

        // The user id 42 given here reappears in the result's text.
        HeightBleServiceManager.getInstance(app).setHeightUser(new HeightUser(MAC, "Height-Meter", "42", 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heights.size());
        HeightMeasureResult result = heights.get(0).getParcelableExtra("com.dravanex.qnheightdecoder.extra_measure_height");
        assertEquals(172.5, result.getHeight(), 1e-9);
        // Unit and user id are checked only through the result's toString.
        assertTrue(result.toString().contains("unit='cm'"));
        assertTrue(result.toString().contains("userId='42'"));
    }

    @Test
    public void dualModeMeterAnswersWithItsWifiInformation() {
        // The information text given to the meter, and the index 3, are expected back in the Wi-Fi
        // broadcast.
        StandInHeightMeter meter = StandInHeightMeter.dualMode(2, 3, "HomeNet-5G, -48 dBm, WPA2");
        Peripherals.place(app, MAC, meter);
        List<Intent> wifi = Peripherals.record(app, "com.dravanex.qnheightdecoder.action_get_height_wifi_info");

        HeightBleServiceManager.getInstance(app).setHeightUser(new HeightUser(MAC, "QN-HT", "42", 2));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, wifi.size());
        // The message argument prints the whole text if the assertion fails.
        String info = wifi.get(0).getParcelableExtra("com.dravanex.qnheightdecoder.extra_get_height_wifi_info").toString();
        assertTrue(info, info.contains("index=3, content='HomeNet-5G, -48 dBm, WPA2'"));
        // 0x12 is answered with the user command (device type and the time, low byte first) and
        // the Wi-Fi information request; each of the three packets is acknowledged, then 0x58.
        List<byte[]> commands = meter.received();
        // Written in order: index 0 the user command, 1 an acknowledgement, 2 to 4 the 0x57
        // packets and 5 the 0x59 one.
        assertEquals(0x13, commands.get(0)[0]);
        assertEquals(8, commands.get(0).length);
        assertEquals(2, commands.get(0)[2]);
        assertArrayEquals(new byte[]{0x55, 4, 1, 0x5A}, commands.get(1));
        // The last byte is the sum of the first three kept to a byte: 0x57+4+0x31 is 0x8C, a
        // negative byte, and 0x55+4+1 gives the 0x5A above.
        assertArrayEquals(new byte[]{0x57, 4, 0x31, (byte) (0x57 + 4 + 0x31)}, commands.get(2));
        assertArrayEquals(new byte[]{0x57, 4, 0x33, (byte) (0x57 + 4 + 0x33)}, commands.get(4));
        // The middle 0x57 packet at index 3 is not checked; 0x59+4+1 gives the 0x5E.
        assertArrayEquals(new byte[]{0x59, 4, 1, 0x5E}, commands.get(5));
    }

    @Test
    public void closeDisconnectsAndReportsStateZero() {
        // place returns the connections made to the peripheral; the first one is checked after
        // close.
        List<BluetoothGatt> connections = Peripherals.place(app, MAC, StandInHeightMeter.measuring(1, 150, 0));
        List<Intent> states = Peripherals.record(app, "com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        HeightBleServiceManager.getInstance(app).setHeightUser(new HeightUser(MAC, "Height-Meter", "42", 0));
        shadowOf(Looper.getMainLooper()).idle();

        // The user is cleared before closing, and the looper is idled after each step so the work
        // it posts runs.
        HeightBleServiceManager.getInstance(app).setHeightUser(null);
        shadowOf(Looper.getMainLooper()).idle();
        HeightBleServiceManager.getInstance(app).close();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(shadowOf(connections.get(0)).isConnected());
        // The default -9 is neither 0 nor any recorded state, so a missing extra fails.
        assertEquals(0, states.get(states.size() - 1).getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", -9));
    }
}
