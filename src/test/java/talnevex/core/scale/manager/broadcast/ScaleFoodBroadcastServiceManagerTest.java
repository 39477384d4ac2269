package talnevex.core.scale.manager.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.dravanex.qnble.scanner.ScanResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import standin.ble.Peripherals;
import standin.ble.StandInBroadcastFoodScale;

/** The broadcasting kitchen scale watched through its advertisements, played by the stand-in scale. */
@RunWith(RobolectricTestRunner.class)
public class ScaleFoodBroadcastServiceManagerTest {
    private static final String MAC = "C4:7C:8D:6A:F0:02";
    private static final String WEIGHT = "com.dravanex.scale.constant.EXTRA_WEIGHT";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Intent> readings = Peripherals.record(app, "com.dravanex.scale.constant.BROADCAST_GET_FOOD_SCALE_DATA");
    private final List<Intent> states = Peripherals.record(app, "com.dravanex.ble.BROADCAST_CONNECTION_STATE");

    @Before
    public void startWatching() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ScaleFoodBroadcastServiceManager.getInstance(app).startScan(false);
        idleFor(600);
    }

    @After
    public void release() {
        ScaleFoodBroadcastServiceManager.getInstance(app).release();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int lastState() {
        // A state broadcast without the extra shows up as -1.
        return states.get(states.size() - 1).getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", -1);
    }

    @Test
    public void eachScanWindowReadsTheScalesLatestLoadAndTheWatchEndsWhenItFallsSilent() {
        // The 5000 passed here is the capacity the overloaded reading is clamped to below.
        StandInBroadcastFoodScale scale = new StandInBroadcastFoodScale(124, 0x0102, 5000);
        scale.place(250);
        Peripherals.advertise(MAC, scale.advertisement());
        idleFor(10);

        assertEquals(1, readings.size());
        assertEquals(250.0, readings.get(0).getDoubleExtra(WEIGHT, -1), 1e-9);
        assertEquals(MAC, readings.get(0).getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS"));
        ScanResult seen = readings.get(0).getParcelableExtra("com.dravanex.scale.constant.EXTRA_SCAN_RESULT_DATA");
        assertEquals("KitchenScale", seen.getName());
        // After the first reading, the last state broadcast is 1.
        assertEquals(1, lastState());

        // 6000 is above the 5000 capacity, so the reading is flagged as overload and reported as
        // 5000.
        scale.place(6000);
        idleFor(1200);
        Peripherals.advertise(MAC, scale.advertisement());
        idleFor(10);
        assertEquals(2, readings.size());
        assertTrue(readings.get(1).getBooleanExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_OVERLOAD", false));
        assertEquals(5000.0, readings.get(1).getDoubleExtra(WEIGHT, -1), 1e-9);

        // a status frame cut short (its length byte claims more than the advertisement holds) is dropped
        byte[] cut = scale.advertisement();
        cut[8] = 40;
        idleFor(1200);
        Peripherals.advertise(MAC, cut);
        idleFor(10);
        assertEquals(2, readings.size());
        // The dropped frame adds no reading and leaves state 5.
        assertEquals(5, lastState());

        // After 3100 ms without an advertisement, the state falls to 0.
        idleFor(3100);
        assertEquals(0, lastState());
    }

    @Test
    public void anEmptyPanOfACategory125ScaleWatchedWithTheFlagLeavesTheWatchIdle() {
        // The scan restarts with the flag set, and nothing is placed on the category 125 scale.
        ScaleFoodBroadcastServiceManager.getInstance(app).startScan(true);
        idleFor(600);
        StandInBroadcastFoodScale scale = new StandInBroadcastFoodScale(125, 0x0103, 5000);
        Peripherals.advertise(MAC, scale.advertisement());
        idleFor(10);

        assertTrue(readings.isEmpty());
        assertEquals(5, lastState());
    }
}
