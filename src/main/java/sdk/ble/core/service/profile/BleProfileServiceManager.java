/*
 * Turns GATT callbacks from a BleManager into local broadcasts that carry the stored device
 * address, and tracks the connected flag, address and name for one connection at a time. A
 * subclass supplies the manager through createBleManager, which the Context constructor calls
 * before registering this object as the manager's callback receiver. connect stores the address,
 * announces connection state 2, resolves the device, removes any existing bond and hands the
 * device to the manager; the callbacks then report progress and errors. close releases the manager
 * and clears the state, and onError and onDisconnect both end by calling it.
 */
package sdk.ble.core.service.profile;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import app.lib.ble.profile.service.BleProfileCallbacks;
import talnevex.core.ble.gatt.base.BleManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class BleProfileServiceManager implements BleProfileCallbacks {
    private static final String TAG = "BleProfileServiceManager";
    protected Context context;
    /**
     * Private and assigned a manager only by the Context constructor, while close sets it to null,
     * so a closed instance has no manager for later connect calls.
     */
    private BleManager<BleProfileCallbacks> bleManager;
    /**
     * Bound to the main looper; close checks that it is non-null before closing the manager, and
     * the no-argument constructor leaves it null.
     */
    protected Handler mainHandler;

    /**
     * Set true by onConnecting and false by both disconnect callbacks and by close; isConnected
     * returns it.
     */
    protected boolean connected;
    //蓝牙地址
    protected String deviceAddress;
    //蓝牙名称
    private String deviceName;

    protected String getDeviceAddress() {
        return deviceAddress;
    }

    protected String getDeviceName() {
        return deviceName;
    }

    /**
     * Runs inside the superclass constructor, before subclass field initializers, so an
     * implementation cannot rely on its own instance fields; the result must be non-null because
     * setGattCallbacks is called on it right away.
     */
    protected abstract BleManager createBleManager();

    protected BleProfileServiceManager(Context context) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        bleManager = createBleManager();
        bleManager.setGattCallbacks(this);
    }

    /**
     * Leaves context, mainHandler and bleManager null; every broadcast here goes through context,
     * so a subclass using this constructor must set context itself first.
     */
    protected BleProfileServiceManager() {
    }

    @Override
    public void onStartInteracting() {
        final Intent intent = new Intent("com.dravanex.ble.DEVICE_READY");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager
                .getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onServicesDiscovered() {
        final Intent intent =
                new Intent("com.dravanex.ble.BROADCAST_BOND_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        // The bond-state value sent here is a fixed literal, not one read from the device.
        intent.putExtra("com.dravanex.ble.EXTRA_BOND_STATE", 0x0B);
        LocalBroadcastManager
                .getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onPrimaryServiceChanged(final boolean success) {
        // Cancels the manager's pending runnable before reporting; the primary extra is always
        // true here and success travels in the secondary extra.
        bleManager.handler.removeCallbacks(bleManager.pendingRunnable);
        final Intent intent =
                new Intent("com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.ble.EXTRA_SERVICE_PRIMARY", true);
        intent.putExtra("com.dravanex.ble.EXTRA_SERVICE_SECONDARY", success);
        LocalBroadcastManager
                .getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onDeviceReady() {
        final Intent intent =
                new Intent("com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        // Same action as onPrimaryServiceChanged but with both flags false, which is what lets
        // receivers tell the two callbacks apart.
        intent.putExtra("com.dravanex.ble.EXTRA_SERVICE_PRIMARY", false);
        intent.putExtra("com.dravanex.ble.EXTRA_SERVICE_SECONDARY", false);
        LocalBroadcastManager
                .getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onConnectTimeout() {
        final Intent intent =
                new Intent("com.dravanex.ble.BROADCAST_BOND_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.ble.EXTRA_BOND_STATE", 0x0C);
        LocalBroadcastManager
                .getInstance(context).sendBroadcast(intent);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onError(final String message, final int errorCode) {
        // Broadcasts first and only then cancels, disconnects and closes, because close clears
        // deviceAddress, which the intent reads.
        final Intent intent = new Intent("com.dravanex.ble.BROADCAST_ERROR");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_MESSAGE", message);
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_CODE", errorCode);
        LocalBroadcastManager
                .getInstance(context).sendBroadcast(intent);
        bleManager.handler.removeCallbacks(bleManager.pendingRunnable);
        bleManager.disconnect();
        close();
    }

    @Override
    public void onConnecting() {
        // The flag becomes true already at the connecting stage, and this is the only broadcast
        // that carries the device name.
        connected = true;
        final Intent intent =
                new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE",
                1);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_NAME", deviceName);
        LocalBroadcastManager
                .getInstance(context).sendBroadcast(intent);
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public void onReconnecting() {
        final Intent intent =
                new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        // Reports state 3 with the address only and leaves the connected flag unchanged.
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE",
                3);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager
                .getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onDisconnect() {
        // Clears the name before the broadcast and the address after it, so the intent still
        // carries the address while later callbacks see null.
        connected = false;
        deviceName = null;
        // Guarded because close may already have set bleManager to null, for example after
        // onError.
        if (bleManager != null && bleManager.handler != null) {
            bleManager.handler.removeCallbacks(bleManager.pendingRunnable);
        }

        final Intent intent =
                new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE",
                0);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager
                .getInstance(context).sendBroadcast(intent);
        deviceAddress = null;
        close();
    }

    @Override
    public void onDisconnected() {
        // Unlike onDisconnect, this keeps the address, name and manager and does not close,
        // reporting state -1, so connect can still reach the manager afterwards.
        connected = false;
        if (bleManager != null && bleManager.handler != null) {
            bleManager.handler.removeCallbacks(bleManager.pendingRunnable);
        }

        final Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", -1);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Cancels and closes the manager only when both it and mainHandler exist, but clears manager,
     * address, name and flag either way; an exception is printed and swallowed, and any fields
     * after the throwing step stay set.
     */
    public void close() {
        try{
            if(bleManager != null && mainHandler != null) {
                bleManager.handler.removeCallbacks(bleManager.pendingRunnable);
                bleManager.close();
            }
            bleManager = null;
            deviceAddress = null;
            deviceName = null;
            connected = false;
        }
        catch(Exception exp){
            exp.printStackTrace();
        }
    }

    /**
     * The manager disconnects from a device that lacks its service, so listeners learn of it from
     * the connection state that follows.
     */
    @Override
    public void onDeviceNotSupported() {
    }

    @Override
    public void onBondingRequired() {
        sendBondState(BluetoothDevice.BOND_BONDING);
    }

    @Override
    public void onBonded() {
        sendBondState(BluetoothDevice.BOND_BONDED);
    }

    /**
     * Shared by onBondingRequired and onBonded; it sends the platform BluetoothDevice bond
     * constants under the same action and extras that onServicesDiscovered and onConnectTimeout
     * use.
     */
    private void sendBondState(int bondState) {
        final Intent intent = new Intent("com.dravanex.ble.BROADCAST_BOND_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.ble.EXTRA_BOND_STATE", bondState);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onBatteryValueReceived(final int value) {
        final Intent intent =
                new Intent("com.dravanex.ble.BROADCAST_BATTERY_LEVEL");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.ble.EXTRA_BATTERY_LEVEL", value);
        LocalBroadcastManager
                .getInstance(context).sendBroadcast(intent);
    }

    public void connect(String deviceAddress) {
        // The address and the state-2 broadcast are set before validation, so receivers hear the
        // broadcast even when connect then returns early.
        this.deviceAddress = deviceAddress;
        final Intent intent =
                new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE",
                2);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager
                .getInstance(context).sendBroadcast(intent);

        final BluetoothManager manager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter adapter = manager.getAdapter();
        // TextUtils.isEmpty is true for null as well, so an empty or missing address is rejected
        // either way; nothing is reset on rejection and deviceAddress keeps the rejected value.
        if (deviceAddress == null|| TextUtils.isEmpty(deviceAddress)) {

            BleLog.logError(TAG,"开始连接设备时，设备蓝牙地址异常:"+this.deviceAddress);
            return;
        }

        // getRemoteDevice throws IllegalArgumentException for a malformed address string, and
        // nothing here catches it.
        final BluetoothDevice device = adapter.getRemoteDevice(this.deviceAddress);
        if (device == null) {
            BleLog.logError(TAG,"通过蓝牙地址获取蓝牙设备失败:"+this.deviceAddress);
            return;
        }
        // Read before any bond removal and kept for the onConnecting broadcast.
        deviceName = device.getName();

        BleLog.logDebug(TAG, "开始连接设备时，设备绑定状态:" + device.getBondState());
        // Any bond state other than none triggers removal; the result is only logged and
        // connecting proceeds even when removal returns false.
        if (device.getBondState() != BluetoothDevice.BOND_NONE) {
            BleLog.logError(TAG, "开始连接设备时，设备是绑定状态:" + removeBond(device));
        }

        // When the manager is null, as after close, the state-2 broadcast has already gone out and
        // the address and name stay set.
        if (bleManager != null) {
            bleManager.connect(device);
        } else {
            BleLog.logError(TAG, "mBleManager还未初始化");
        }
    }

    //移除配对
    protected boolean removeBond(BluetoothDevice device) {
        // Reaches removeBond by reflection because it is not part of the public SDK; returns its
        // boolean result, or false when the method is missing, inaccessible or throws.
        try {
            Method removeBond = device.getClass().getMethod("removeBond");
            if (removeBond != null) {
                return (boolean) removeBond.invoke(device);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return false;
    }

}
