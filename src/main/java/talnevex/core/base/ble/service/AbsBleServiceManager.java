package talnevex.core.base.ble.service;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

/**
 * One device's link: the subclass names its manager, which is made with the link, and starts it
 * with a scale and a user; connect opens the manager to the device at a MAC, and the link counts
 * as connected once the device is ready, until onDestroy closes it.
 */
public abstract class AbsBleServiceManager implements AbsBleManager.Callback {
    protected final Context mContext;
    protected String mDeviceAddress;
    protected boolean mConnected;
    private AbsBleManager manager;

    protected AbsBleServiceManager(Context context) {
        this.mContext = context;
        manager = createBluetoothManager();
        manager.setCallback(this);
    }

    public abstract void start(Context context, BleScale bleScale, BleUser bleUser);

    protected abstract AbsBleManager createBluetoothManager();

    protected void connect(String mac) {
        manager.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
    }

    @Override
    public void onServicesDiscovered() {
        mConnected = true;
    }

    public void onDestroy() {
        mConnected = false;
        manager.close();
    }
}
