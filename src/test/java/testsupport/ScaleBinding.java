package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.view.view.BindDeviceActivity;
import com.torravel.foreign.user.model.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

import app.core.data.common.base.db.DaoManager;
import app.health.core.domain.data.repository.DeviceRepository;
import app.scale.data.model.entity.DeviceBinding;
import standin.ble.StandInPeripheral;

/** Binds a stand-in device through the app's bind screen and puts it behind its MAC. */
public final class ScaleBinding {
    private ScaleBinding() {
    }

    /**
     * The app knows the model (internal model, name, scale type) as after syncing the device list;
     * the bind screen finds the device advertising it and a tap binds it for the signed-in user.
     */
    public static void bindThroughApp(String mac, byte[] advertisement, String internalModel, String scaleName, int scaleType)
            throws Exception {
        bindThroughApp(mac, advertisement, internalModel, scaleName, scaleType, 0);
    }

    /** As above, for a model of the device type given (2: a Wi-Fi scale). */
    public static void bindThroughApp(String mac, byte[] advertisement, String internalModel, String scaleName, int scaleType,
            int deviceType) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        allowScans();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        DeviceInfoModel model = new DeviceInfoModel();
        model.setInternalModel(internalModel);
        model.setScaleName(scaleName);
        model.setDeviceType(deviceType);
        model.setScaleType(scaleType);
        DaoManager.INSTANCE.getDaoSession().getDeviceInfoDao().insert(model);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(adapter.getRemoteDevice(mac),
                ScanRecord.parseFromBytes(advertisement), -60, 0L));
        BindDeviceActivity activity = Robolectric.buildActivity(BindDeviceActivity.class,
                BindDeviceActivity.Companion.newIntent(app, true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Views.find(activity.getBleWaveView(), TextView.class, scaleName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        releaseScanner(app);
        assertEquals(mac, new DeviceRepository().listDevices(UserManager.INSTANCE.getUserId()).get(0).getMac());
    }

    /** Grants the app the location and Bluetooth permissions a scan needs, and switches Bluetooth on. */
    public static void allowScans() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Ends the scale SDK's shared scan (a singleton), as the app's end would. */
    public static void releaseScanner(Context context) throws Exception {
        Class<?> type = Class.forName("com.dravanex.qnble.scanner.ScanManager");
        Field instance = type.getDeclaredField("instance");
        Field owner = type.getDeclaredField("context");
        instance.setAccessible(true);
        owner.setAccessible(true);
        Object kept = instance.get(null);
        // A manager an earlier test left holds that test's application, whose receivers are gone with it
        if (kept != null && ((Context) owner.get(kept)).getApplicationContext() != context.getApplicationContext()) {
            instance.set(null, null);
        }
        Method scanManager = type.getDeclaredMethod("getInstance", Context.class);
        scanManager.setAccessible(true);
        Object manager = scanManager.invoke(null, context);
        manager.getClass().getMethod("release").invoke(manager);
    }

    /** Keeps a device of type 1 at mac in the signed-in user's device list, as a binding left it. */
    public static void keepBound(String mac) {
        DeviceBinding device = new DeviceBinding();
        device.setMac(mac);
        device.setDeviceType(1);
        new DeviceRepository().saveOrUpdateDevice(device, UserManager.INSTANCE.getUserId());
    }

    /** Puts the stand-in behind the device with mac, as the GATT server the phone connects to. */
    public static void place(String mac, StandInPeripheral device) {
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            for (BluetoothGattService service : device.services()) {
                shadow.addDiscoverableService(service);
            }
            for (BluetoothGattCharacteristic characteristic : device.notifyCharacteristics()) {
                shadow.allowCharacteristicNotification(characteristic);
            }
            shadow.setGattCallback(device.attach(gatt, shadow.getGattCallback()));
            shadow.notifyConnection(mac);
        });
    }

    /** Robolectric's scanner hands the bind screen's advertisement to every later scan: clears it, as a device moved on. */
    public static void forgetScans() throws Exception {
        Object scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        Field results = scanner.getClass().getDeclaredField("scanResults");
        results.setAccessible(true);
        ((Set<?>) results.get(scanner)).clear();
    }
}
