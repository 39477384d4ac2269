package sdk.core.scale.manager.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dravanex.scale.model.BleScale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.ble.Peripherals;
import standin.ble.StandInFoodScale;
import testsupport.ScaleBinding;

/** The connected kitchen scale through its SDK service, against the stand-in scale. */
@RunWith(RobolectricTestRunner.class)
public class ScaleFoodManagerTest {
    private static final String MAC = "C4:7C:8D:6A:F0:01";
    private final Application app = RuntimeEnvironment.getApplication();

    private void connect(StandInFoodScale scale) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        ScaleBinding.place(MAC, scale);
        BleScale bleScale = new BleScale();
        bleScale.setMac(MAC);
        ScaleFoodManager.getInstance(app).connect(bleScale);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        ScaleFoodManager.getInstance(app).release();
    }

    @Test
    public void theReadingComesAndTaringZeroesIt() {
        // Each list fills with the intents broadcast under its action from here on.
        List<Intent> readings = Peripherals.record(app, "com.dravanex.scale.constant.BROADCAST_GET_FOOD_SCALE_DATA");
        List<Intent> tared = Peripherals.record(app, "com.dravanex.scale.constant.BROADCAST_FOODIET_BLE_PEEL");
        connect(new StandInFoodScale(250, 5000));

        assertEquals(1, readings.size());
        assertEquals(250.0, readings.get(0).getDoubleExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", -1), 1e-9);
        assertEquals(MAC, readings.get(0).getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS"));

        ScaleFoodManager.getInstance(app).setTare(true);
        // Taring yields a peel broadcast with its flag set to true and a second reading of 0 g.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(tared.get(0).getBooleanExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_PEEL", false));
        assertEquals(0.0, readings.get(1).getDoubleExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", -1), 1e-9);
    }

    @Test
    public void aLoadOverCapacityComesFlaggedAsAnError() {
        List<Intent> readings = Peripherals.record(app, "com.dravanex.scale.constant.BROADCAST_GET_FOOD_SCALE_DATA");
        // A 6000 g load on a 5000 g scale.
        connect(new StandInFoodScale(6000, 5000));

        assertTrue(readings.get(0).getBooleanExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_OVERLOAD", false));
        // The weight reported is capped at the capacity of 5000, not the 6000 on the pan.
        assertEquals(5000.0, readings.get(0).getDoubleExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", -1), 1e-9);
    }
}
