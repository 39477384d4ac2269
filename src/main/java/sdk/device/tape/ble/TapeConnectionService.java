/*
 * Runs a BLE connection for one TapeUser, shared through a lazily created static instance. attach
 * stores the user and device address, creates or retargets the broadcast sender and connects, and
 * createBleManager supplies the TapeBleManager. onDeviceReady builds the decoder, and
 * onDataReceived passes each characteristic's UUID and value to it. The decoder reports back
 * through onMeasureResult and onMeasureStateChange, which forward to the broadcast sender. close
 * tears down the decoder, connection and sender, then clears the static instance.
 */
package sdk.device.tape.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dravanex.tape.model.TapeMeasureResult;
import com.dravanex.tape.model.TapeUser;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import sdk.ble.core.service.profile.BleProfileServiceManager;
import sdk.core.tape.decoder.TapeAttachable;
import sdk.core.tape.decoder.TapeBroadcastSender;
import sdk.core.tape.decoder.TapeDecoderCallback;
import sdk.core.tape.decoder.TapeDecoderImpl;
import talnevex.core.ble.gatt.base.BleManager;

/**
 *         <p>
 *         智能卷尺连接管理
 *         <p>
 */
public class TapeConnectionService
    extends
    BleProfileServiceManager
    implements
    TapeBleManager.OnDataListener,
    TapeDecoderCallback,
    TapeAttachable {
  private static final String TAG = "runcoboOruncobo00o0";

  /**
   * Only getInstance sets this and only close clears it, so one object serves all callers between
   * a first getInstance and the next close.
   */
  private static TapeConnectionService instance;

  /**
   * Lazily creates the shared instance; close clears it so a later call builds a new one.
   */
  protected static TapeConnectionService getInstance(Context context) {
    if (instance == null) {
      instance = new TapeConnectionService(context);
    }
    return instance;
  }

  private TapeBleManager bleManager;
  private TapeBroadcastSender measurer;
  private TapeDecoderImpl dataHandler;
  private TapeUser tapeUser;

  public TapeConnectionService(Context context) {
    super(context);
  }

  @Override
  public void onReset() {
    // Drops the link but keeps the sender, decoder and static instance, unlike close.
    if (bleManager != null) {
      bleManager.disconnect();
    }
  }

  @Override
  public void attach(Context context, TapeUser tapeUser) {
    // A null user means stop: without a manager the whole service closes, otherwise only the link
    // is dropped and the instance lives on.
    if (tapeUser == null) {
      if (bleManager == null) {
        BleLog.logDebug(TAG, "mBleManager\u4e3a\u7a7a\u65ad\u5f00\u8fde\u63a5");
        close();
      } else {
        bleManager.disconnect();
      }
      BleLog.logDebug(TAG, "TapeUser=" + tapeUser);
      return;
    }
    this.tapeUser = tapeUser;
    // The MAC is written to the inherited deviceAddress and kept locally, so the sender and
    // connect use the same address.
    String mac = TapeConnectionService.this.deviceAddress = tapeUser
        .getMac();
    // The sender is reused across attach calls and only retargeted, since close is the only place
    // that nulls it.
    if (measurer == null) {
      measurer = new TapeBroadcastSender(
          TapeConnectionService.this.deviceAddress,
          this.context);
    } else {
      measurer.setDeviceAddress(mac);
    }
    // Assumes tapeUser.getMac() is not null; the inherited connect handles the link from here.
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
      measurer.sendMeasureResult(data);
    }
  }

  @Override
  protected BleManager createBleManager() {
    // Created once and reused, so the base class always gets the same manager that
    // TapeGattCallback was built with.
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
  public void close() {
    dataHandler = null;
    // Disconnect is only requested while connected, after which the flag is forced false whatever
    // the prior state.
    if (bleManager != null && connected) {
      bleManager.disconnect();
    }
    connected = false;
    if (measurer != null) {
      // State 0 goes out through the sender just before it is dropped, so listeners receive a
      // final state.
      measurer.sendMeasureStateChange(0);
    }
    TapeConnectionService.this.deviceAddress = null;
    measurer = null;
    BleLog.logDebug(TAG, "\u667a\u80fd\u5377\u5c3a\u8fde\u63a5\u670d\u52a1onDestroy");
    super.close();
    // Cleared after super.close, so the next getInstance call builds a new service rather than
    // reusing this closed one.
    instance = null;
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  @Override
  public void onDataReceived(BluetoothGattCharacteristic characteristic) {
    // Data arriving before onDeviceReady or after close has no handler and is dropped.
    if (dataHandler == null) {
      return;
    }
    BleLog.logDebug(TAG, "\u6536\u5230\u667a\u80fd\u5377\u5c3a\u6570\u636e\uff1a"
        + BleLog.toHexString(characteristic.getValue()));
    dataHandler.onDataReceived(characteristic.getUuid(),
        characteristic.getValue());
  }

  @Override
  public void detach() {
    close();
  }

  @Override
  public void onMeasureStateChange(int newState) {
    BleLog.logDebug(TAG, "onMeasureStateChange--newState:" + newState);
    // State changes are dropped while not connected, so none is broadcast after close has reset
    // the flag.
    if (!connected) {
      return;
    }
    if (measurer != null) {
      measurer.sendMeasureStateChange(newState);
    }
  }

  @Override
  public void onDeviceReady() {
    super.onDeviceReady();
    // The decoder is built from the user stored by attach; until this runs, onDataReceived
    // discards incoming data.
    dataHandler = new TapeDecoderImpl(tapeUser, this);
  }
}
