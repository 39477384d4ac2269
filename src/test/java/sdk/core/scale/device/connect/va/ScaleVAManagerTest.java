package sdk.core.scale.device.connect.va;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import standin.ble.StandInVaScale;
import testsupport.ScaleBinding;

/** The VA scale's manager against the stand-in VA scale. */
@RunWith(RobolectricTestRunner.class)
public class ScaleVAManagerTest {
    private static final String MAC = "C4:7C:8D:6A:0A:01";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<byte[]> heard = new ArrayList<>();
    /**
     * Names of the listener methods called, in call order.
     */
    private final List<String> events = new ArrayList<>();

    private ScaleVAManager manager() {
        ScaleVAManager manager = new ScaleVAManager(app);
        manager.setGattCallbacks((ScaleVAManager.Listener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ScaleVAManager.Listener.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    // args[0] is read as the characteristic carrying what the scale sent back.
                    if (method.getName().equals("onCharacteristic")) {
                        heard.add(((BluetoothGattCharacteristic) args[0]).getValue());
                    }
                    return null;
                }));
        return manager;
    }

    @Test
    public void commandsGoToTheScaleInOrderAndItsAnswersComeToTheListener() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        StandInVaScale scale = new StandInVaScale();
        ScaleBinding.place(MAC, scale);
        ScaleVAManager manager = manager();
        manager.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        // Idling lets the connection callbacks run until onDeviceReady arrives.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("onDeviceReady"));

        manager.write(new byte[]{0x01, 0x02});
        manager.write(new byte[]{0x03});
        // one write at a time: the second waits until the first has completed
        assertEquals(1, scale.received().size());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, scale.received().size());
        assertArrayEquals(new byte[]{0x01, 0x02}, scale.received().get(0));
        assertArrayEquals(new byte[]{0x03}, scale.received().get(1));
        // One answer came back for each command, and the second answer equals the second command.
        assertEquals(2, heard.size());
        assertArrayEquals(new byte[]{0x03}, heard.get(1));
    }

    @Test
    public void aCommandBeforeTheScaleIsFoundIsDropped() {
        StandInVaScale scale = new StandInVaScale();
        ScaleBinding.place(MAC, scale);
        ScaleVAManager manager = manager();

        manager.write(new byte[]{0x01});
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(scale.received().isEmpty());
        assertTrue(heard.isEmpty());
    }
}
