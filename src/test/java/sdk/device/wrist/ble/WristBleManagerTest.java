/*
 * A Robolectric test of WristBleManager's write queue. Commands sent while an earlier write is
 * pending wait their turn and go to the characteristic named with them. The manager is built on
 * the application, given a callbacks object, connected to a StandInWristband's address and closed
 * at the end. sendCommand answers false before connect and true once connected. The band's write
 * completions come through the main looper, so queued writes drain only when the test idles it.
 */
package sdk.device.wrist.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import standin.ble.Peripherals;
import standin.ble.StandInWristband;

@RunWith(RobolectricTestRunner.class)
public class WristBleManagerTest {
    private static final String MAC = "C4:7C:8D:6A:04:34";
    /**
     * Characteristic UUIDs the manager is asked to write to; the test expects them to land on
     * StandInWristband.COMMAND and CONTROL.
     */
    private static final String COMMAND = "00000af1-0000-1000-8000-00805f9b34fb";
    private static final String CONTROL = "00000af6-0000-1000-8000-00805f9b34fb";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void commandsWaitForThePreviousWriteAndGoToTheirChannel() {
        StandInWristband band = new StandInWristband();
        Peripherals.place(app, MAC, band);
        WristBleManager manager = new WristBleManager(app);
        // A proxy that answers every callback with null, so the manager has a callbacks object
        // without the test reacting to any event.
        manager.setGattCallbacks((WristBleManager.WristBleCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WristBleManager.WristBleCallbacks.class}, (proxy, method, args) -> null));
        // Refused while there is no connection.
        assertFalse(manager.sendCommand(new byte[]{1}, COMMAND));

        manager.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.sendCommand(new byte[]{1}, COMMAND));
        assertTrue(manager.sendCommand(new byte[]{2}, COMMAND));
        assertTrue(manager.sendCommand(new byte[]{3}, CONTROL));
        // Only the first write has reached the band; the other two wait for its completion, which
        // the next idle delivers.
        assertEquals(1, band.received().size());
        shadowOf(Looper.getMainLooper()).idle();

        // Queued writes go out in the order they were sent: {2} second and {3} third.
        assertEquals(3, band.received().size());
        assertArrayEquals(new byte[]{2}, band.received().get(1));
        assertArrayEquals(new byte[]{3}, band.received().get(2));
        assertEquals(Arrays.asList(StandInWristband.COMMAND, StandInWristband.COMMAND, StandInWristband.CONTROL), band.writtenTo());
        // Closed here, since this class has no @After.
        manager.close();
    }
}
