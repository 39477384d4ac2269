/*
 * Robolectric tests of WristBleHelper's static connect, disconnect and getConnectionState against
 * a StandInWristband placed behind one Bluetooth address. Each test connects and then idles the
 * main looper so queued GATT events, state broadcasts and forwarded packets arrive before the
 * assertions. The @After method disconnects and idles, so no connection reaches into the next
 * test. The state reads 2 after a completed connect and 0 after disconnect, both through
 * getConnectionState and the ACTION_BLE_STATE broadcast.
 */
package sdk.device.wrist.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Looper;

import com.dravanex.wrist.model.WristDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import standin.ble.Peripherals;
import standin.ble.StandInWristband;
import wristband.ble.sdk.constants.BleStateConstants;

@RunWith(RobolectricTestRunner.class)
public class WristBleHelperTest {
    private static final String MAC = "C4:7C:8D:6A:04:33";
    private final Application app = RuntimeEnvironment.getApplication();

    @org.junit.Before
    public void isolate() throws Exception {
        // screens earlier tests left started keep their receivers, and with them the band's sync
        testsupport.Broadcasts.isolate();
    }

    @After
    public void stop() {
        WristBleHelper.disconnect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectEndsInTheStateAndThePacketsTheBandSent() {
        // The two packets the band sends once connected; the helper must broadcast them unchanged,
        // byte for byte.
        byte[] header = {0x08, 0x39, 0x01, 0x00, (byte) 0xE8, 0x07, 0x05, 0x0A, 0, 0, 15, 0, 3};
        byte[] close = {0x08, 0x39, 0x02, 0x00};
        Peripherals.place(app, MAC, new StandInWristband(header, close));
        // Both recorders are registered before connect so the first state broadcast is not missed.
        List<Intent> states = Peripherals.record(app, BleStateConstants.ACTION_BLE_STATE);
        List<Intent> packets = Peripherals.record(app, BleStateConstants.ACTION_DECODE_DATA);

        // false asks for the normal connection; the OTA test below passes true.
        WristBleHelper.connect(app, new WristDevice(MAC), false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, WristBleHelper.getConnectionState(app));
        // The first state broadcast after connect is already 2.
        assertEquals(2, states.get(0).getIntExtra(BleStateConstants.EXTRA_BLE_STATE, -1));
        // Exactly one ACTION_DECODE_DATA broadcast per packet the band sent, in the order sent.
        assertEquals(2, packets.size());
        assertArrayEquals(header, packets.get(0).getByteArrayExtra(BleStateConstants.EXTRA_DECODE_DATA));
        assertArrayEquals(close, packets.get(1).getByteArrayExtra(BleStateConstants.EXTRA_DECODE_DATA));
    }

    @Test
    public void connectForOtaStartsTheUpgradeWithAReadOfTheOtaCharacteristic() {
        StandInWristband band = new StandInWristband();
        Peripherals.place(app, MAC, band);

        // true selects the OTA path, whose GATT reads must consist of a read of the band's OTA
        // characteristic.
        WristBleHelper.connect(app, new WristDevice(MAC), true);
        shadowOf(Looper.getMainLooper()).idle();

        // band.reads() lists every characteristic read the phone made, so the single entry shows
        // the OTA read is the only one.
        assertEquals(Collections.singletonList(StandInWristband.OTA), band.reads());
    }

    @Test
    public void disconnectClosesTheConnectionAndReportsStateZero() {
        // connections.get(0) is the GATT the helper opened in connect.
        List<BluetoothGatt> connections = Peripherals.place(app, MAC, new StandInWristband());
        List<Intent> states = Peripherals.record(app, BleStateConstants.ACTION_BLE_STATE);
        WristBleHelper.connect(app, new WristDevice(MAC), false);
        shadowOf(Looper.getMainLooper()).idle();

        // Disconnect follows a completed connect, so there is a live connection to tear down.
        WristBleHelper.disconnect(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(shadowOf(connections.get(0)).isConnected());
        // isClosed checks that the GATT was released too, not only disconnected.
        assertTrue(shadowOf(connections.get(0)).isClosed());
        // The last state broadcast and the helper's own state must agree on 0.
        assertEquals(0, states.get(states.size() - 1).getIntExtra(BleStateConstants.EXTRA_BLE_STATE, -1));
        assertEquals(0, WristBleHelper.getConnectionState(app));
    }
}
