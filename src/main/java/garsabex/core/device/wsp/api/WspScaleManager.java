/*
 * A process-wide instance that lives until close, which clears it so the next getInstance builds a
 * fresh manager. start stores the user and scale, registers for WspCommandSender's broadcasts and
 * builds a WspScaleDecoder, then seeds it with the stored slot and key and with the users to
 * delete before connecting. When the link is ready, onDeviceReady reads the status and starts the
 * user sync if the command channel is already ready. Frames built by the decoder go out through
 * onSendData, and its events come back through the WspScaleListener methods. The setters write
 * frames only while isReady holds.
 */
package garsabex.core.device.wsp.api;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.scale.model.BleCommand;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.EightElectrodeData;
import com.dravanex.scale.wsp.model.fuction.WspFunction;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.main.module.device.user.ScaleUserDeleteManager;
import app.module.scale.data.db.WspUserModel;
import app.module.scale.data.db.dao.WspUserDao;
import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import sdk.ble.core.service.profile.BleProfileServiceManager;
import sdk.core.scale.broadcast.device.message.ScaleBroadcastSender;
import sdk.core.scale.manager.wsp.ScaleNewWspBleManager;
import scale.sdk.ble.constant.OtaConstants;
import scale.sdk.ble.constant.WspCommandTypes;
import talnevex.core.ble.decoder.firmware.ota.ScaleOtaUpdate;
import talnevex.core.ble.gatt.base.BleManager;
import talnevex.core.scale.decoder.impl.wsp.WspScaleDecoder;
import talnevex.core.scale.decoder.impl.wsp.WspScaleListener;

/**
 * The connection to one new WSP (Wi-Fi) scale: ScaleNewWspBleManager carries the frames that
 * WspScaleDecoder reads and builds. The users the scale keeps are the phone's WSP users
 * (WspUserDao: slot index and key per user and scale): a user the scale registers is kept there for
 * the server, one it no longer knows is dropped, and the users the server deleted
 * (ScaleUserDeleteManager) are deleted from the scale first. Weights, results and user answers go to
 * the app as the other scales' (ScaleBroadcastSender). WspCommandSender's firmware update (819)
 * sends the scale the firmware it was started with (WspOTAInfo) over its OTA service.
 */
public class WspScaleManager extends BleProfileServiceManager implements ScaleNewWspBleManager.Callback, WspScaleListener {
    private static final String TAG = "WspScaleManager";
    /**
     * The FFA1, FFA2 and FFA3 characteristics: setup frames go to FFA1, the status is read from
     * FFA2 and device info goes to FFA3.
     */
    private static final String SETUP_WRITE = "0000ffa1-0000-1000-8000-00805f9b34fb";
    private static final String STATUS_READ = "0000ffa2-0000-1000-8000-00805f9b34fb";
    private static final String INFO_WRITE = "0000ffa3-0000-1000-8000-00805f9b34fb";
    /**
     * Cleared in close, so getInstance after a close makes a new manager.
     */
    private static WspScaleManager instance;

    private ScaleNewWspBleManager bleManager;
    private WspScaleDecoder decoder;
    private ScaleBroadcastSender helper;
    private BleUser user;
    /**
     * Set by onDeviceReady and cleared by onDisconnected; commandReady is set only by
     * onCommandReady.
     */
    private boolean deviceReady;
    private boolean commandReady;
    private BleScale scale;
    /**
     * Non-null while a firmware update started by startOta runs; OTA notifications and write
     * answers go to it instead of the decoder.
     */
    private ScaleOtaUpdate otaUpdate;

    /** WspCommandSender's commands: the firmware update (819) with its OTA version and length. */
    private final BroadcastReceiver commands = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other command type is ignored. A missing version or length reads as -1 and is
            // compared as such. Only a refused update of type 819 is answered with
            // ACTION_OTA_FAILED for this scale's address.
            if (intent.getIntExtra(WspCommandTypes.EXTRA_WSP_CMD_TYPE, 0) == WspCommandTypes.TYPE_819
                    && !startOta(intent.getIntExtra(WspCommandTypes.EXTRA_TYPE_START_OTA_VERSION, -1),
                    intent.getLongExtra(WspCommandTypes.EXTRA_TYPE_START_OTA_OTHER, -1))) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(OtaConstants.ACTION_OTA_FAILED)
                        .putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress));
            }
        }
    };

    private WspScaleManager(Context context) {
        super(context);
    }

    public static WspScaleManager getInstance(Context context) {
        // The first caller's application context is kept; contexts passed later are ignored until
        // close clears the instance.
        if (instance == null) {
            instance = new WspScaleManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    protected BleManager createBleManager() {
        // Built once per manager and reused when the same instance reconnects.
        if (bleManager == null) {
            bleManager = new ScaleNewWspBleManager(context);
        }
        return bleManager;
    }

    /** Connects the scale and measures the user, who is first synced with the scale's users. */
    public void start(Context context, BleScale bleScale, BleUser bleUser) {
        user = bleUser;
        scale = bleScale;
        // Unregistering first keeps a repeated start from registering the receiver twice.
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(commands);
        LocalBroadcastManager.getInstance(this.context).registerReceiver(commands, new IntentFilter(WspCommandTypes.ACTION_SEND_WSP_CMD));
        decoder = new WspScaleDecoder(bleScale, this);
        decoder.onUserSet(bleUser);
        WspUserModel known = WspUserDao.INSTANCE.find(bleUser.getUserId(), bleScale.getMac());
        // A stored slot index above 0 gives the user and the decoder that index and its key; with
        // no record, or an index of 0, both keep what was passed in.
        if (known != null && known.getIndex() > 0) {
            bleUser.setUserIndex(known.getIndex());
            decoder.setUserKey(known.getKey());
        }
        // The users that ScaleUserDeleteManager lists for this scale reach the decoder as a new
        // list.
        decoder.onVisitUsersReceived(new ArrayList<>(ScaleUserDeleteManager.INSTANCE.getVisitUsers(bleScale.getMac())));
        helper = new ScaleBroadcastSender(bleScale.getMac(), context);
        connect(bleScale.getMac());
    }

    public void stop() {
        close();
    }

    @Override
    public void close() {
        // Measure state 0 is sent before disconnecting, so listeners hear of the end even when no
        // link was up; the BLE manager is disconnected only while connected.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(commands);
        otaUpdate = null;
        if (helper != null) {
            helper.sendMeasureState(0);
        }
        if (bleManager != null && connected) {
            bleManager.disconnect();
        }
        super.close();
        // the next start builds a new connection
        instance = null;
    }

    public boolean isReady() {
        // Needs a ready link, a decoder, and the decoder's checkFlags to accept commandReady;
        // before start, or after a disconnect, every setter returns false.
        return deviceReady && decoder != null && decoder.checkFlags(true, commandReady);
    }

    /** Tells the scale the functions the app supports, by their keys. */
    public boolean setFunctions(List<Integer> funcKeys) {
        // Each key is unboxed, so the list must not hold null.
        int[] keys = new int[funcKeys.size()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = funcKeys.get(i);
        }
        return sendSetup(SETUP_WRITE, WspScaleDecoder.frame(0x30, keys));
    }

    public boolean setFunction(WspFunction function) {
        if (!isReady()) {
            return false;
        }
        // The decoder is told of the change; no frame is written here.
        decoder.onSettingChanged(function.getKey(), function.getValue());
        return true;
    }

    public boolean setTargetWeight(Double kg) {
        if (kg == null || !decoder.isWeightValid(kg)) {
            return false;
        }
        // The weight goes out in hundredths of a kilogram, high part first. For example, 65.4 kg
        // gives 6540, passed as 25 (6540 >> 8) and 6540, whose low byte is 140 (25 × 256 + 140 =
        // 6540).
        int weight = (int) Math.round(kg * 100);
        return sendSetup(SETUP_WRITE, WspScaleDecoder.frame(0x32, weight >> 8, weight));
    }

    public boolean setWifiSwitch(boolean isOpen) {
        return sendSetup(SETUP_WRITE, WspScaleDecoder.frame(0x33, isOpen ? 1 : 0));
    }

    /** The scale's Bluetooth measurement (weight and time) and its Wi-Fi network, on FFA3. */
    public void sendDeviceInfo(EightElectrodeData bluetoothInfo, String wifiInfo) {
        // A null Wi-Fi string sends only the six measurement values.
        byte[] wifi = wifiInfo == null ? new byte[0] : wifiInfo.getBytes(StandardCharsets.UTF_8);
        int weight = (int) Math.round(bluetoothInfo.getWeight() * 100);
        // The millisecond timestamp becomes whole seconds, sent most significant byte first with
        // shifts of 24, 16, 8 and 0. For example, 1000 s gives 0, 0, 3 and 1000, whose low byte is
        // 232 (3 × 256 + 232 = 1000).
        long seconds = bluetoothInfo.getTimestamp() / 1000;
        int[] values = new int[6 + wifi.length];
        values[0] = weight >> 8;
        values[1] = weight;
        for (int i = 0; i < 4; i++) {
            values[2 + i] = (int) (seconds >> (24 - 8 * i));
        }
        for (int i = 0; i < wifi.length; i++) {
            // Each UTF-8 byte is copied as a signed Java byte, so bytes of 0x80 and above become
            // negative ints.
            values[6 + i] = wifi[i];
        }
        // Nothing is sent unless isReady holds, and this method returns no result.
        sendSetup(INFO_WRITE, WspScaleDecoder.frame(0x34, values));
    }

    /**
     * Sends the scale the firmware it was started with, when it is of that OTA version and length
     * (WspOTAInfo); its progress and end come as OtaConstants' broadcasts. False, with nothing sent,
     * for a scale not ready or without such firmware.
     */
    public boolean startOta(int version, long length) {
        // The conditions short-circuit, so carriesFirmware is checked before getWspOTAInfo is
        // read.
        if (!deviceReady || !ScaleOtaUpdate.carriesFirmware(scale) || scale.getWspOTAInfo().getOtaVersion() != version
                || scale.getWspOTAInfo().getFirmwareData().length != length) {
            return false;
        }
        // The update writes through the BLE manager's writeData; keeping it in otaUpdate routes
        // the OTA characteristics' data and write answers to it.
        otaUpdate = new ScaleOtaUpdate(context, scale, bleManager::writeData);
        otaUpdate.start();
        return true;
    }

    public boolean isWifiConnected() {
        return decoder != null && decoder.isWifiConnected();
    }

    public boolean isLocked() {
        return decoder != null && decoder.isLocked();
    }

    /** Forgets the scale's users on the phone's side and has the scale clear them. */
    public void reset() {
        if (decoder == null) {
            return;
        }
        // The decoder forgets the users even when the link is not ready. The clear frame goes out
        // only while isReady holds, written straight to COMMAND_WRITE_UUID of the SDK's
        // ScaleUuids, not the device package's interface of the same name.
        decoder.onReset();
        if (isReady()) {
            bleManager.writeData(sdk.core.scale.constant.ScaleUuids.COMMAND_WRITE_UUID, WspScaleDecoder.frame(0x26));
        }
    }

    public void setMeasuredData(ScaleMeasuredBean measuredBean) {
        // A measurement given while the manager is not ready is dropped.
        if (isReady()) {
            decoder.onMeasuredSync(measuredBean);
        }
    }

    private boolean sendSetup(String uuid, byte[] frame) {
        if (!isReady()) {
            return false;
        }
        // The frame's first byte becomes the command's ctrl value, so the frame must not be empty.
        bleManager.handleCommand(new BleCommand(uuid, frame, frame[0]));
        return true;
    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        deviceReady = true;
        // the scale's status, then its users
        bleManager.handleCommand(new BleCommand(STATUS_READ, null, WspScaleDecoder.CTRL_STATUS));
        // The sync starts here only if the command channel was ready first; onCommandReady records
        // the flag and starts nothing.
        if (commandReady) {
            decoder.onSyncStart();
        }
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        // Only the ready flag is cleared; the decoder, user and receiver stay until close.
        deviceReady = false;
    }

    @Override
    public void onCharacteristicData(BluetoothGattCharacteristic characteristic, int ctrl) {
        // Data that arrives before start has built a decoder is dropped.
        if (decoder == null) {
            return;
        }
        String uuid = characteristic.getUuid().toString();
        // OTA characteristics go to the update only while one runs; otherwise they reach parseData
        // like any other characteristic. Status frames pass their ctrl value to onConfigReceived.
        if (otaUpdate != null && (OtaConstants.UUID_00008020.equals(characteristic.getUuid())
                || OtaConstants.UUID_00008022.equals(characteristic.getUuid()))) {
            otaUpdate.getDecoder().onDataNotify(characteristic.getUuid(), characteristic.getValue());
        } else if (STATUS_READ.equals(uuid)) {
            decoder.onConfigReceived(ctrl, new com.dravanex.scale.wsp.model.recieve.WspReceiveResult(ctrl, characteristic.getValue()));
        } else {
            decoder.parseData(characteristic.getUuid(), characteristic.getValue());
        }
    }

    @Override
    public void onCharacteristicWritten(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        BleLog.logDebug(TAG, "written " + characteristic.getUuid());
        // Write answers matter only to a running firmware update; otherwise they are only logged.
        if (otaUpdate != null) {
            otaUpdate.getDecoder().onWriteComplete(gatt, characteristic);
        }
    }

    @Override
    public void onMtuSet(int mtu) {
        BleLog.logDebug(TAG, "payload " + mtu);
    }

    @Override
    public void onCommandReady(boolean ready) {
        commandReady = ready;
    }

    @Override
    public void onSendData(UUID uuid, byte[] data) {
        // Frames for the FFAx service (UUIDs starting with 0000ffa) go through handleCommand with
        // their first byte as ctrl, so on that path data must hold at least one byte; every other
        // UUID is written directly.
        if (uuid.toString().startsWith("0000ffa")) {
            bleManager.handleCommand(new BleCommand(uuid.toString(), data, data[0]));
        } else {
            bleManager.writeData(uuid, data);
        }
    }

    @Override
    public void onUserRegistered(UserRegisterResult result) {
        // A successful registration stores or updates the user's slot index and key for this scale
        // and marks the record as not uploaded; the result goes to the app whether it succeeded or
        // not.
        if (result.isSuccess()) {
            WspUserModel model = WspUserDao.INSTANCE.find(user.getUserId(), deviceAddress);
            if (model == null) {
                model = new WspUserModel();
                model.setMac(deviceAddress);
                model.setUserId(user.getUserId());
            }
            model.setIndex(result.getIndex());
            model.setKey(result.getKey());
            model.setUploaded(false);
            WspUserDao.INSTANCE.save(model);
        }
        helper.sendUserRegister(result);
    }

    @Override
    public void onUserVisited(UserVisitResult result) {
        // A failed visit drops the stored slot, so the next start passes no index or key for this
        // user and scale.
        if (!result.isSuccess()) {
            WspUserModel model = WspUserDao.INSTANCE.find(user.getUserId(), deviceAddress);
            if (model != null) {
                WspUserDao.INSTANCE.delete(model);
            }
        }
        helper.sendUserVisit(result);
    }

    @Override
    public void onUserDeleted(String id, UserDefinedDeleteResult result) {
        // The indexes the scale deleted are removed from ScaleUserDeleteManager's list for this
        // address before the app is told.
        ScaleUserDeleteManager.INSTANCE.removeScaleUsers(deviceAddress, result.getIndexes());
        helper.sendUserDelete(id, result);
    }

    @Override
    public void onSyncComplete() {
        // Reports the user's id and the slot index the user holds at this point, with true.
        helper.sendSyncUserInfoComplete(user.getUserId(), user.getUserIndex(), true);
    }

    @Override
    public void onMeasurementResult(ScaleMeasuredBean scaleMeasuredBean) {
        helper.sendMeasuredData(scaleMeasuredBean);
    }

    @Override
    public void onStateChanged(int state) {
        // The sender is null before start, so state changes are dropped until then.
        if (helper != null) {
            helper.sendMeasureState(state);
        }
    }

    @Override
    public void onMeasuring(boolean measuring) {
        // Measuring maps to state 6 and not measuring to state 5, both sent through
        // onStateChanged.
        onStateChanged(measuring ? 6 : 5);
    }

    @Override
    public void onWeightStable(double weight) {
        helper.sendStableWeight(weight);
    }

    @Override
    public void onPowerChanged(boolean enabled) {
        BleLog.logDebug(TAG, "Wi-Fi " + (enabled ? "on" : "off"));
    }

    @Override
    public void onProgress(int current, int total) {
        // Progress is only logged here.
        BleLog.logDebug(TAG, "progress " + current + "/" + total);
    }
}
