package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torravel.foreign.user.model.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.time.Duration;

import app.health.core.domain.data.repository.DeviceRepository;
import app.scale.data.model.entity.DeviceBinding;
import sdk.device.scale.constant.ScaleBroadcastActions;
import standin.ble.StandInScale;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/** Weighing a baby on the bound scale: the screen shows the scale's weight and closes once it is off. */
@RunWith(RobolectricTestRunner.class)
public class ScaleBabyMeasureActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:06:01";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Weighs on a newly bound stand-in scale; the screen is left with the result shown. */
    private ActivityController<ScaleBabyMeasureActivity> weigh(double weight) throws Exception {
        Accounts.signUp();
        DeviceBinding device = new DeviceBinding();
        device.setMac(MAC);
        device.setDeviceType(1);
        new DeviceRepository().saveOrUpdateDevice(device, UserManager.INSTANCE.getUserId());
        StandInScale scale = new StandInScale(new double[]{20.3}, weight, 500);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice remote = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(remote).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            shadow.addDiscoverableService(scale.service());
            shadow.allowCharacteristicNotification(scale.notifyCharacteristic());
            shadow.setGattCallback(scale.attach(gatt, shadow.getGattCallback()));
            shadow.notifyConnection(MAC);
        });
        ActivityController<ScaleBabyMeasureActivity> controller = Robolectric.buildActivity(ScaleBabyMeasureActivity.class,
                ScaleBabyMeasureActivity.Companion.newIntent(app)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void theAdultWithTheBabyAndThenAloneAreWeighed() throws Exception {
        // shown in the unit the settings hold (lb unless set)
        ActivityController<ScaleBabyMeasureActivity> withBaby = weigh(75.1);
        assertEquals("165.6lb", withBaby.get().weight_tv.getText().toString());
        withBaby.pause().stop().destroy();
        ActivityController<ScaleBabyMeasureActivity> alone = weigh(72.5);
        assertEquals("159.8lb", alone.get().weight_tv.getText().toString());
        alone.pause().stop().destroy();
    }

    @Test
    public void aWeightThatStaysZeroEndsTheWeighing() throws Exception {
        ActivityController<ScaleBabyMeasureActivity> controller = weigh(75.1);
        ScaleBabyMeasureActivity activity = controller.get();
        Intent zero = new Intent(ScaleBroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT).putExtra(ScaleBroadcastActions.EXTRA_WEIGHT, 0.0);
        LocalBroadcastManager.getInstance(app).sendBroadcast(zero);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
