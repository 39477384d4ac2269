/*
 * Runs one scale connection as a single shared instance. start records the scale and user, creates
 * or retargets the ScaleBroadcastSender and connects. Once the device is ready, onDeviceReady
 * picks one decoder as the listener: OTA when the scale carries firmware, the eight-electrode
 * decoder for type 0x7F, the dual-mode decoder, or the default protocol decoder. Incoming bytes go
 * to that listener. The decoders answer through the three callback interfaces implemented here:
 * results go to the broadcast sender or a local broadcast, and commands go back out through the
 * manager's payload characteristic. close clears all of this, including the singleton.
 */
package talnevex.core.scale.measure.ble.service;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.RequiresApi;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;
import java.util.UUID;

import sdk.ble.core.service.profile.BleProfileServiceManager;
import sdk.core.scale.broadcast.device.message.ScaleBroadcastSender;
import talnevex.ble.scale.measure.ScaleSession;
import talnevex.core.ble.gatt.base.BleManager;
import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import talnevex.core.scale.device.ScaleDeviceRegistry;
import talnevex.core.scale.decoder.impl.ScaleProtocolCallback;
import talnevex.core.scale.decoder.impl.ScaleProtocolDecoder;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import sdk.scale.ble.decoder.dual.DoubleDecoderCallback;
import sdk.scale.ble.decoder.dual.DoubleDecoderImpl;
import sdk.scale.ble.wifi.WifiConfigurable;
import sdk.core.scale.decoder.eight.EightDecoderCallback;
import sdk.core.scale.decoder.eight.EightDecoderImpl;
import talnevex.ble.scale.measure.DataNotifyListener;
import talnevex.core.ble.decoder.firmware.ota.ScaleOtaUpdate;

/**
 * Single connection service for one scale: raw data goes through a ScaleProtocolDecoder, and
 * results go to the ScaleBroadcastSender.
 */
public class ScaleBleService extends
        BleProfileServiceManager
        implements ScaleBleManager.Callbacks,
        ScaleProtocolCallback, DoubleDecoderCallback, EightDecoderCallback,
        ScaleSession {

    private static final String TAG = "runcoboOruncobo0O0o";
    private BleScale bleScale;
    private ScaleBleManager bleManager;
    private DataNotifyListener listener;
    private BleUser bleUser;
    /**
     * Created in start and nulled in close, so each forward to it checks for null first.
     */
    private ScaleBroadcastSender helper;
    /** The firmware update of a scale that came with firmware (WspOTAInfo), while it runs. */
    private ScaleOtaUpdate otaUpdate;

    private ScaleBleService(Context context) {
        super(context);
    }

    private static ScaleBleService instance = null;

    /**
     * Lazily creates the instance; close resets it, so the next call builds a new one.
     */
    protected static ScaleBleService getInstance(Context context) {
        if (null == instance) {
            instance = new ScaleBleService(context);
        }
        return instance;
    }

    @Override
    public void onImpedance(double ohms, double resistor) {
        if (null != helper) {
            // onRealtimeWeight also arrives here, so from that path the two values are the weight
            // and the left weight.
            helper.sendRealTimeWeight(ohms, resistor);
        }
    }

    @Override
    public void start(Context context, BleScale scale, BleUser user) {
        // Both a user and a scale are needed to connect; if either is null, the current link is
        // torn down instead.
        if (null != user && null != scale) {
            bleUser = user;
            bleScale = scale;
            deviceAddress = scale.getMac();
            // The sender is kept across starts and only given the new MAC address.
            if (null == helper) {
                helper = new ScaleBroadcastSender(
                        deviceAddress, context);
            } else {
                helper.setMac(deviceAddress);
            }
            super.connect(deviceAddress);

        } else {
            // With no manager there is nothing to disconnect, so the whole service is closed;
            // otherwise only a disconnect is requested.
            if (bleManager == null) {
                BleLog.logDebug(TAG, "mBleManager为空断开连接");
                close();
            } else {
                bleManager.disconnect();
            }

            BleLog.logDebug(TAG, "bleUser=" + user + ",bleScale=" + scale);
        }
    }

    @Override
    public void onMeasured(ScaleMeasuredBean data) {
        if (null != helper) {
            helper.sendMeasuredData(data);
        }
    }

    @Override
    public void onHistoryMeasured(List<ScaleMeasuredBean> data) {
        if (null != helper) {
            helper.sendStoredData(data);
        }
    }

    @Override
    protected BleManager createBleManager() {
        // The manager is built once per instance and reused for later connections.
        if (bleManager == null) {
            bleManager = new ScaleBleManager(context);
        }
        return bleManager;
    }

    @RequiresApi(api = 18)
    @Override
    public void close() {
        // The listener is cleared first, so data that arrives during teardown is dropped by
        // onDataReceived.
        listener = null;
        otaUpdate = null;
        // Only for a scale of category 130 is the device registry entry cleared.
        if(null != bleScale && bleScale.getScaleCategory()==130 ){
            ScaleDeviceRegistry.getInstance().setDevice(null);
        }
        // Disconnect is asked for only while connected, and the flag is then reset so
        // onStateChanged stops forwarding states.
        if (bleManager != null && connected) {
            bleManager.disconnect();
        }
        connected = false;
        if (null != helper) {
            // State 0 is sent while the sender still exists; it is nulled two lines later.
            helper.sendMeasureState(0);
        }
        deviceAddress = null;
        helper = null;
        BleLog.logDebug("秤连接服务onDestroy");
        super.close();
        // Cleared last, so the next getInstance call builds a fresh service with a new manager.
        instance = null;

    }

    @RequiresApi(api = 18)
    @Override
    public void onDataReceived(BluetoothGattCharacteristic characteristic) {
        // Data that arrives before onDeviceReady or after close is dropped, because there is no
        // decoder then.
        if (listener == null) {
            return;
        }
        BleLog.logDebug("收到 " + BleLog.toHexString(characteristic.getValue()));
        // The decoder receives the source UUID with the bytes, so it can tell command, config and
        // OTA notifications apart.
        listener.onDataNotify(characteristic.getUuid(), characteristic.getValue());
    }

    @Override
    public void onDataWritten(BluetoothGattCharacteristic characteristic) {
        // Write confirmations matter only during a firmware update, where they advance the OTA
        // decoder.
        if (otaUpdate != null) {
            otaUpdate.getDecoder().onWriteComplete(null, characteristic);
        }
    }

    @Override
    public void onStableWeight(double weight) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.STABLE_WEIGHT", weight);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    @RequiresApi(api = 18)
    public void writeData(UUID uuid, byte[] value) {
        BleLog.logDebug("发送 " + BleLog.toHexString(value));
        // The uuid is not used; every outgoing command is written to the payload characteristic.
        bleManager.sendPayload(value);
    }

    @Override
    public void stop() {
        close();
    }

    @Override
    public void onStateChanged(int newState) {
        BleLog.logDebug(TAG, "onStateChanged--newState:" + newState);
        // States reported after close or before connection are ignored.
        if (!connected) {
            return;
        }
        if (null != helper) {
            helper.sendMeasureState(newState);
        }
    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        // a scale given firmware takes it through the OTA decoder instead of measuring
        if (ScaleOtaUpdate.carriesFirmware(bleScale)) {
            // OTA writes go through sendOta, which picks the firmware characteristic for 0x8020
            // and the command characteristic for any other UUID.
            otaUpdate = new ScaleOtaUpdate(context, bleScale, bleManager::sendOta);
            listener = otaUpdate.getDecoder();
            otaUpdate.start();
            return;
        }
        // Type 0x7F is checked before the dual-mode test, so it always gets the eight-electrode
        // decoder.
        if (bleScale.getScaleType() == 0x7F) {
            listener = new EightDecoderImpl(bleScale, bleUser, this);
            return;
        }
        // The model is only a holder for the scale type, used to ask whether it is dual mode.
        TorraVelDeviceModel model = new TorraVelDeviceModel();
        model.scaleType = bleScale.getScaleType();
        if (model.isDualModeScale() || model.isDualMode11Scale()) {
            listener = new DoubleDecoderImpl(bleScale, bleUser, this);
            return;
        }
        // This is the decoder used when none of the checks above match.
        listener = new ScaleProtocolDecoder(bleScale, bleUser, this);
    }

    /** Hands a dual-mode scale the Wi-Fi network to join; false when no such scale is ready. */
    boolean startWifiConfig(String ssid, String password, int securityMode, int encryptMode) {
        // False when the listener is another decoder or null, since instanceof fails for both.
        return listener instanceof WifiConfigurable
                && ((WifiConfigurable) listener).startWifiConfig(ssid, password, securityMode, encryptMode);
    }

    @Override
    public void onMeasured(UUID address, ScaleMeasuredBean bean) {
        // The decoders' callbacks are mapped onto the same helper paths as the default decoder's,
        // so all scales report the same way.
        onMeasured(bean);
    }

    @Override
    public void sendCommand(UUID address, byte[] bts) {
        writeData(address, bts);
    }

    @Override
    public void onRawData(UUID address, byte[] bts) {
        writeData(address, bts);
    }

    @Override
    public void sendSyncCommand(UUID uuid, byte[] data) {
        writeData(uuid, data);
    }

    @Override
    public void onRealtimeWeight(double weight, double leftWeight) {
        onImpedance(weight, leftWeight);
    }

    @Override
    public void onMeasureComplete(ScaleMeasuredBean bean) {
        onMeasured(bean);
    }

    @Override
    public void onWeightReceived(double weight) {
        onStableWeight(weight);
    }

    /** A level below 0 means the scale does not tell its battery. */
    @Override
    public void onBatteryLevel(int level) {
        // For example, a level of -1 is dropped, while 0 is still reported.
        if (level >= 0) {
            onBatteryValueReceived(level);
        }
    }

    @Override
    public boolean isDeferredSync() {
        // Returning false here means the decoders get no deferred sync from this service.
        return false;
    }

    // The eight-electrode decoder's reports that the app does not show; the scales on FFE0 have no
    // readable battery characteristic, so a read request has nothing to read.
    @Override
    public void requestRead(UUID uuid) {
    }

    @Override
    public void onSerialNumber(String serialNumber) {
    }

    @Override
    public void onScaleIdentified(String mac, String modelId) {
    }

    @Override
    public void onHeartRateSupport(boolean supported) {
    }

    @Override
    public void onScaleVersion(int firmwareVersion, int hardwareVersion) {
    }

    @Override
    public void onHeartRateMeasure(UUID uuid, ScaleMeasuredBean bean) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCommandResult(int result) {
    }

    @Override
    public boolean isSending() {
        // Always reporting not sending means the decoders never wait on this service before
        // writing.
        return false;
    }

    // The dual-mode decoder reports its progress through the states; these carry nothing more.
    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onWifiInfoRequest(String ssid, String password) {
    }

    @Override
    public void onWifiConfigSuccess() {
    }

    @Override
    public void onStatusCode(int code) {
    }

    @Override
    public void onMessage(String msg) {
    }

    @Override
    public void onFinished(boolean is_success) {
    }

    /**
     * This UUID overload is a decoder callback and is separate from the connection's
     * onDeviceReady, which picks the decoder.
     */
    @Override
    public void onDeviceReady(UUID address) {
    }

    @Override
    public void onIndexProgress(int uuid, int progress) {
    }

    @Override
    public void onTemperature(double temp) {
    }

    @Override
    public void onReady() {
    }

}
