package sdk.device.tape.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dravanex.tape.model.TapeMeasureResult;
import com.dravanex.tape.model.TapeUser;

import sdk.device.core.ble.base.BaseBleService;
import sdk.device.core.ble.base.BleConnectManager;
import sdk.device.core.util.LogUtils;
import sdk.device.tape.measure.TapeConnectionCallback;
import sdk.device.tape.measure.TapeDataHandler;
import sdk.device.tape.measure.TapeMeasureCallback;
import sdk.device.tape.measure.TapeMeasureDispatcher;

/**
 *         <p>
 *         智能卷尺连接管理
 *         <p>
 */
public class TapeConnectionService
    extends
    BaseBleService
    implements
    TapeBleManager.OnDataListener,
    TapeMeasureCallback,
    TapeConnectionCallback {
  private static final String TAG = "runcoboOruncobo00o0";

  private static TapeConnectionService instance;

  /**
   * Lazily creates the shared instance; onDestroy clears it so a later call builds a new one.
   */
  protected static TapeConnectionService getInstance(Context context) {
    if (instance == null) {
      instance = new TapeConnectionService(context);
    }
    return instance;
  }

  private TapeBleManager bleManager;
  private TapeMeasureDispatcher measurer;
  private TapeDataHandler dataHandler;
  private TapeUser tapeUser;

  public TapeConnectionService(Context context) {
    super(context);
  }

  @Override
  public void onReset() {
    if (bleManager != null) {
      bleManager.disconnect();
    }
  }

  @Override
  public void attach(Context context, TapeUser tapeUser) {
    // A null user means stop: with no manager the whole service is torn down, otherwise only the
    // link is dropped.
    if (tapeUser == null) {
      if (bleManager == null) {
        LogUtils.d(TAG, "mBleManager\u4e3a\u7a7a\u65ad\u5f00\u8fde\u63a5");
        onDestroy();
      } else {
        bleManager.disconnect();
      }
      LogUtils.d(TAG, "TapeUser=" + tapeUser);
      return;
    }
    this.tapeUser = tapeUser;
    String mac = TapeConnectionService.this.mac = tapeUser
        .getMac();
    // The dispatcher is kept across attaches; only its mac changes.
    if (measurer == null) {
      measurer = new TapeMeasureDispatcher(
          TapeConnectionService.this.mac,
          this.context);
    } else {
      measurer.setMac(mac);
    }
    super.connect(mac);
  }

  /**
   * 接收测量结果
   * 
   * @param data {@link TapeMeasureResult}
   */
  @Override
  public void onMeasureResult(TapeMeasureResult data) {
    if (measurer != null) {
      measurer.dispatchResult(data);
    }
  }

  @Override
  protected BleConnectManager createBleManager() {
    if (bleManager == null) {
      bleManager = new TapeBleManager(context);
    }
    return bleManager;
  }

  @Override
  public boolean isConnected() {
    return super.isConnected();
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  @Override
  public void onDestroy() {
    dataHandler = null;
    // Disconnect is only requested while a link is up; the flag is cleared either way.
    if (bleManager != null && connected) {
      bleManager.disconnect();
    }
    connected = false;
    if (measurer != null) {
      // State 0 is sent here directly because onMeasureStateChange ignores changes once
      // disconnected, and it must go out before measurer is dropped.
      measurer.dispatchState(0);
    }
    TapeConnectionService.this.mac = null;
    measurer = null;
    LogUtils.d(TAG, "\u667a\u80fd\u5377\u5c3a\u8fde\u63a5\u670d\u52a1onDestroy");
    super.onDestroy();
    // Cleared last so getInstance creates a new service after this one is destroyed.
    instance = null;
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  @Override
  public void onDataReceived(BluetoothGattCharacteristic characteristic) {
    // Data arriving before onDeviceReady or after onDestroy has no handler and is dropped.
    if (dataHandler == null) {
      return;
    }
    LogUtils.d(TAG, "\u6536\u5230\u667a\u80fd\u5377\u5c3a\u6570\u636e\uff1a"
        + LogUtils.formatBytes(characteristic.getValue()));
    dataHandler.handleData(characteristic.getUuid(),
        characteristic.getValue());
  }

  @Override
  public void stopConnect() {
    onDestroy();
  }

  @Override
  public void onMeasureStateChange(int newState) {
    LogUtils.i(TAG, "onMeasureStateChange--newState:" + newState);
    // State changes reported while not connected are not passed on.
    if (!connected) {
      return;
    }
    if (measurer != null) {
      measurer.dispatchState(newState);
    }
  }

  @Override
  public void onDeviceReady() {
    super.onDeviceReady();
    // The handler uses the user from the latest attach; creating it here is what lets
    // onDataReceived start handling data.
    dataHandler = new TapeDataHandler(tapeUser, this);
  }
}
