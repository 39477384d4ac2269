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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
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
        findText(activity.getBleWaveView(), scaleName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Method scanManager = Class.forName("com.dravanex.qnble.scanner.ScanManager").getDeclaredMethod("getInstance",
                android.content.Context.class);
        scanManager.setAccessible(true);
        Object manager = scanManager.invoke(null, app);
        manager.getClass().getMethod("release").invoke(manager);
        assertEquals(mac, new DeviceRepository().listDevices(UserManager.INSTANCE.getUserId()).get(0).getMac());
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

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
