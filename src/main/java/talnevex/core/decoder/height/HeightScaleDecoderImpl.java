/*
 * Decodes frames from a Bluetooth height-and-body scale, answers them, and runs a multi-step Wi-Fi
 * setup over the same link. Notified frames pass through onDataNotify and decode into decodeData,
 * which switches on the first byte. 0x12 carries device status and schedules the mode, time and
 * history commands. 0x10 carries live and final weight, impedance and height, and 0x23 carries
 * stored records. The 0x6x and 0x7x replies step through Wi-Fi name, password, server URL, OTA URL
 * and key setup. Steps share state through fields such as sequence, divisor, the chunk lists and
 * their indexes, and results leave through the callback, updateState and delayed tasks on
 * mainHandler.
 */
package talnevex.core.decoder.height;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.dravanex.heightscale.model.WifiConfig;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleDeviceInfo;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.core.common.base.util.log.LogUtils;
import app.core.data.convert.ConvertUtils;
import app.health.core.data.device.DeviceInfo;
import scale.sdk.ble.config.BleScaleConfigHolder;
import sdk.base.util.data.ByteUtils;
import sdk.core.height.util.HeightUtils;
import talnevex.ble.scale.measure.BaseScaleMeasurer;
import talnevex.ble.scale.measure.ScaleCommands;
import talnevex.core.ble.manager.DeviceInfoListener;
import talnevex.core.ble.manager.DeviceInfoListenerManager;

/**
 * Relies on the inherited user, scale, state, mainHandler, updateState and the createScaleData,
 * createMeasuredBean and scaleDownValue helpers; the callback is also kept in its own typed field
 * so decoder-specific events can be raised.
 */
public class HeightScaleDecoderImpl extends BaseScaleMeasurer implements HeightScaleDecoder {

    /**
     * The device info starts with only the scale's MAC and the configured measure mode; model,
     * unit and scale type are filled in later, when a 0x12 frame arrives.
     */
    public HeightScaleDecoderImpl(BleScale broadcastGener, BleUser user, final HeightScaleDecoderCallback callback) {
        super(broadcastGener, user, callback);
        this.callback = callback;
        deviceInfo = new ScaleDeviceInfo();
        deviceInfo.setMac(broadcastGener.getMac());
        deviceInfo.setMeasureMode(
                BleScaleConfigHolder.getInstance().getConfig().getMeasureMode());
    }

    /**
     * Receives every outgoing write, read request and decoded result; most branches of decodeData
     * call it without a null check, so it must be set for frames to be handled.
     */
    protected HeightScaleDecoderCallback callback;
    private final static String TAG = "HeightScaleDecoderImpl";
    /**
     * Weight divisor passed to scaleDownValue; it stays 100 until a 0x12 frame sets it to 100 or
     * 10 from bit 0 of byte 0x0A.
     */
    private double divisor = 100;
    /** Scale model and unit from the last 0x12 packet (bytes 0x09 and 0x0B). */
    private int scaleType;
    private int unit;
    /**
     * Seconds since the epoch, taken when the delayed time-sync command is built after a 0x12
     * frame.
     */
    private long timestampSeconds = 0L;
    /**
     * Makes the move to state 5 happen once, on the first 0x12 frame seen while in state 1.
     */
    private boolean started;
    /**
     * Number of stored records the scale reports in byte 0x0D of a 0x12 frame; it gates the 0x22
     * history request and marks the last 0x23 record.
     */
    private int pendingCount;
    private boolean isCharging;
    /**
     * Packet sequence taken from byte 2 of each 0x12 frame and echoed in replies and commands, so
     * a reply built before any 0x12 frame carries 0.
     */
    private int sequence;
    private double height;
    private ScaleDeviceInfo deviceInfo;
    /**
     * Weight from the latest live (sub-type 0x00) frame; with lastMeasureTimeMillis it decides
     * whether a final reading counts as having full impedance.
     */
    private double lastWeight;
    private long lastMeasureTimeMillis;
    /**
     * Runs 1500 ms after a height-state 0x01 frame; it moves state 6 to 7 only if the state is
     * still 6 and a live weight was seen, so a later frame that changes state cancels the step in
     * effect.
     */
    private Runnable delayedStateRunnable = new Runnable() {
        @Override
        public void run() {
            if (lastWeight != 0 && callback != null && state == 6) {
                updateState(7);
            }
        }
    };
    /**
     * Collects the 0x23 history records; the whole list goes to onHistoryMeasured once the record
     * number matches pendingCount.
     */
    private List<ScaleMeasuredBean> measuredList = new ArrayList<>();
    /**
     * Gap between repeats of the 0x60 Wi-Fi start command while no 0x61 reply has come.
     */
    private static final long RETRY_DELAY_MS = 400;
    /**
     * The four chunk lists are built by startWifiConfig and read as the scale acknowledges each
     * piece; a null list stops that phase.
     */
    private ArrayList<byte[]> wifiNameChunks;
    private ArrayList<byte[]> wifiPasswordChunks;
    private ArrayList<byte[]> serverUrlChunks;
    private ArrayList<byte[]> fotaUrlChunks;
    /**
     * One-based count of name or password chunks sent so far; both phases share it, so it is reset
     * to 0 before each begins.
     */
    private int packetIndex;
    private String encryptKey;
    /**
     * Sends 0x60 with the number of name chunks and reschedules itself every RETRY_DELAY_MS; a
     * 0x61 reply removes it, and with retryCount at 3 it sends at most three times before setting
     * state 21.
     */
    private Runnable wifiRetryRunnable = new Runnable() {
        @Override
        public void run() {
            if (retryCount <= 0) {
                LogUtils.e(TAG, "已经发送了三次启动wifi配网的命令了");
                updateState(21);
                return;
            }
            packetIndex = 0;
            byte[] startCmd = ScaleCommands.buildPacket(0x60,wifiNameChunks.size());
            callback.writeData(null,startCmd);
            retryCount--;
            LogUtils.d(TAG, "发送开启wifi配网命令");
            mainHandler.postDelayed(this, RETRY_DELAY_MS);
        }
    };
    /**
     * Reset to 3 when a 0x61 reply arrives or a new setup starts.
     */
    private int retryCount = 3; // 最多重试3次
    /**
     * Count of URL chunks sent, shared by the server URL and OTA URL phases and reset to 0 between
     * them.
     */
    private int chunkIndex = 0;
    /**
     * Set from bit 5 of byte 0x0A; when on, a sub-type 0x01 frame only moves to state 8 and the
     * 0x02 frame carrying the heart rate delivers the result.
     */
    private boolean heartRateEnabled; // 心率功能是否开启
    /**
     * Bits 1 and 2 of byte 0x0A; they decide whether modes 4 and 8 are sent as asked or fall back
     * to 1 and 2.
     */
    private boolean bit1Enabled;
    private boolean bit2Enabled;
    /**
     * 设置身高体重测量模式
     *
     * @param uuid 写命令UUID
     * @param type 测量模式
     */
    private void sendMeasureConfig(final UUID uuid, int type, int unit) {
        // Maps the requested mode to the flag sent: 2 stays 2; 4 becomes 4 only with bit1Enabled,
        // else 1; 8 becomes 8 only with bit2Enabled, else 2; any other value becomes 1. For
        // example, type 8 on a scale without bit 2 sends 2.
        byte[] cmd;
        int balanceFlag = 1;
        switch (type) {
            case 2:
                balanceFlag = 2;
                break;
            case 4:
                if (bit1Enabled) {
                    balanceFlag = 4;
                } else {
                    balanceFlag = 1;
                }
                break;
            case 8:
                if (bit2Enabled) {
                    balanceFlag = 8;
                } else {
                    balanceFlag = 2;
                }
                break;
            default:
                balanceFlag = 1;
                break;
        }

        // Gender 1 is sent as 0 and any other value as 1.
        int genderFlag = user.getGender() == 1 ? 0 : 1;
        cmd = ScaleCommands.buildPacket(0x13, sequence, //返回的包序号命令
                balanceFlag,//返回的测量模式
                unit,//返回的单位
                user.getAge(),
                user.getUserIndex(),
                genderFlag );

        // Sent on the UUID the 0x12 frame came in on, right after that frame is decoded.
        callback.writeData(uuid, cmd);
    }

    /**
     * Sends the chunk at chunkIndex as command 0x6A (urlType 0, server URL) or 0x70 (OTA URL),
     * numbering it chunkIndex plus one; the matching 0x6B or 0x71 acknowledgement calls it again
     * until every chunk has gone.
     */
    private void sendUrlChunk(int urlType) {
        int cmdType;
        ArrayList<byte[]> dataChunks;
        if (urlType == 0) {
            cmdType = 0x6A;
            dataChunks = serverUrlChunks;
            LogUtils.d(TAG, "发送设置server URL命令");
        } else {
            cmdType = 0x70;
            dataChunks = fotaUrlChunks;
            LogUtils.d(TAG, "发送设置fota lUrl命令");
        }
        if (dataChunks == null || dataChunks.isEmpty()) {
            LogUtils.d(TAG, "构建配置服务器命令数据异常");
            return;
        }
        // Guards against being called after the last chunk, for example on a repeated
        // acknowledgement.
        if (chunkIndex > dataChunks.size() - 1){
            LogUtils.d(TAG, "构建配置服务器命令条数异常");
            return;
        }
        int[] convert = HeightUtils.toIntArray(dataChunks.get(chunkIndex));
        // The pre-increment both numbers the packet from 1 and advances the index, so after
        // sending chunk 0 the index is 1, which the acknowledgement handler compares with the list
        // size.
        byte[] cmd = ScaleCommands.buildPacket(cmdType,++chunkIndex,convert);
        callback.writeData(null,cmd);
    }

    /**
     * Results from live frames carry a new BleUser with the current user's id, birthday, age,
     * gender, height and athlete type; history records use user itself.
     */
    private BleUser buildBleUser() {
        BleUser bleUser = new BleUser();
        bleUser.setUserId(user.getUserId());
        bleUser.setBirthday(user.getBirthday());
        bleUser.setAge(user.getAge());
        bleUser.setGender(user.getGender());
        bleUser.setHeight(user.getHeight());
        bleUser.setAthleteType(user.getAthleteType());
        return bleUser;
    }

    /**
     * Sends the next Wi-Fi name chunk as 0x62 or password chunk as 0x66, numbered packetIndex plus
     * one; the 0x63 or 0x67 acknowledgement calls it again.
     */
    private void sendWifiChunk(boolean ssid) {
        int cmdType;
        ArrayList<byte[]> dataChunks;
        if (ssid) {
            cmdType = 0x62;
            dataChunks = wifiNameChunks;
            LogUtils.d(TAG, "发送设置wifi名称命令");
        } else {
            cmdType = 0x66;
            dataChunks = wifiPasswordChunks;
            LogUtils.d(TAG, "发送设置wifi密码命令");
        }
        if (dataChunks == null) {
            LogUtils.d(TAG, "构建WIFI配网命令数据异常");
            return;
        }
        byte[] cmd;
        if (!dataChunks.isEmpty()) {
            if (packetIndex > dataChunks.size() - 1){
                LogUtils.d(TAG, "构建WIFI配网命令条数异常");
                return;
            }
            int[] convert = HeightUtils.toIntArray(dataChunks.get(packetIndex));
             cmd  = ScaleCommands.buildPacket(cmdType,++packetIndex,convert);
        }else{
            cmd  = ScaleCommands.buildPacket(cmdType,++packetIndex);
        }
        callback.writeData(null,cmd);
    }

    /** Frames notified by the scale go to decode. */
    @Override
    public void onDataNotify(UUID uuid, byte[] data) {
        decode(uuid, data);
    }

    /** Like the CP30A decoder, this decoder claims no device through isSupported. */
    @Override
    public boolean isSupported(DeviceInfo deviceInfo) {
        return false;
    }

    /**
     * Drops null frames before decodeData, which guards against null too, so either entry point is
     * safe to call with null.
     */
    @Override
    @RequiresApi(api = 18)
    public void decode(UUID uuid, byte[] broadcastBean) {
        if (broadcastBean == null) return;
        decodeData(uuid, broadcastBean);
    }

    @Override
    public void decodeData(UUID uuid, byte[] data) {
        if (data == null) {
            return;
        }
        // Weight and resistances start at zero on each frame and are filled only by the 0x10 and
        // 0x23 branches.
        double weight = 0;
        int resistance50 = 0;
        int resistance500 = 0;
        ScaleMeasuredBean bean;
        BleScaleData scaleData;
        byte[] answer;
        switch (data[0]) {
            case 0x10:
                // A 0x10 frame needs at least 16 bytes, since bytes up to 0x0F are read.
                if (data.length < 0x10)
                    return;
                weight = scaleDownValue(ByteUtils.bytesToInt(data[0x03], data[0x04]), this.divisor);
                // Height is sent in tenths, so a raw value of 1725 gives 172.5; it is kept in the
                // field for every 0x10 frame, including live ones.
                height = ByteUtils.bytesToInt(data[0x0B], data[0x0C]) * 0.1;
                resistance50 = ByteUtils.bytesToInt(data[0x06], data[0x07]);
                resistance500 = ByteUtils.bytesToInt(data[0x08], data[0x09]);
                // Byte 0x05 picks the kind of 0x10 frame: 0x00 live weight, 0x01 final weight,
                // 0x02 final weight with heart rate, 0x03 real-time height, 0x04 height and weight
                // with a height state, and 0x05 height failure.
                if (data[0x05] == 00) {
                    updateState(6);
                    //记录最后一次有效的体重
                    lastWeight = weight;
                    lastMeasureTimeMillis = System.currentTimeMillis();
                    callback.onImpedance(weight, 0);
                } else if (data[0x05] == 0x01) {
                    //回复
                    answer = ScaleCommands.buildSimpleCommand(sequence, 0x10);
                    // The scale is acknowledged with the current sequence before the result is
                    // built.
                    callback.writeData(uuid, answer);
                    //如果当前测量的体重和之前体重相同，并且时间间隔已经满了4秒，认为本次阻抗测量的数据是没有数据的
                    boolean hasImpedance = true;

                    // Resistance values of 60000 or more are sent as 0, meaning no reading; the
                    // same clamp is repeated in each final branch.
                    if (resistance50 >= 60000) {
                        resistance50 = 0;
                    }
                    if (resistance500 >= 60000) {
                        resistance500 = 0;
                    }
                    // Impedance counts as complete only when the final weight equals the last live
                    // weight and at least 4500 ms have passed since that live frame. For example,
                    // a live 65.3 at 10000 ms and a final 65.3 at 15000 ms gives 5000 ms, so true;
                    // a final 65.4 gives false.
                    if (lastWeight == weight && (System.currentTimeMillis() - lastMeasureTimeMillis) >= 4500) {
                        hasImpedance = true;
                    } else {
                        hasImpedance = false;
                    }
                    LogUtils.d(TAG, "本次测量时是否有完整的阻抗测量：" + hasImpedance);
                    LogUtils.d(TAG, "本次01测量时的阻抗：resistance50：" + resistance50 + "  resistance500：" + resistance500);
                    scaleData = createScaleData(weight, Calendar.getInstance().getTime(), resistance50, resistance500, hasImpedance);
                    scaleData.setHeight(height);
                    // Height mode 2 is set only when a height came with the frame.
                    if (height > 0) {
                        scaleData.setHeightMode(2);
                    }
                    bean = createMeasuredBean(scaleData, buildBleUser());
                    // Without heart rate the result is delivered now, once, while the state is not
                    // yet 9; with heart rate the state becomes 8 and delivery waits for the 0x02
                    // frame.
                    if (!heartRateEnabled) {
                        if (state != 9) {
                            updateState(9);
                            callback.onMeasured(bean);
                        }
                    } else {
                        updateState(8);
                    }
                    callback.onWeightReceived(weight);
                } else if (data[0x05] == 0x02) {
                    //回复
                    answer = ScaleCommands.buildSimpleCommand(sequence, 0x10);
                    callback.writeData(uuid, answer);
                    if (resistance50 >= 60000) {
                        resistance50 = 0;
                    }
                    if (resistance500 >= 60000) {
                        resistance500 = 0;
                    }
                    boolean hasImpedance = true;
                    //如果当前测量的体重和之前体重相同，并且时间间隔已经满了4秒，认为本次阻抗测量的数据是没有数据的
                    if (lastWeight == weight && (System.currentTimeMillis() - lastMeasureTimeMillis) >= 4500) {
                        hasImpedance = true;
                    } else {
                        hasImpedance = false;
                    }
                    LogUtils.d(TAG, "本次测量时是否有完整的阻抗测量：" + hasImpedance);
                    scaleData = createScaleData(weight, Calendar.getInstance().getTime(), resistance50, resistance500, hasImpedance);
                    scaleData.setHeight(height);
                    scaleData.setHeartRate(data[0x0A] & 0xFF);
                    bean = createMeasuredBean(scaleData, buildBleUser());
                    // State 9 marks a result as already delivered, so repeated final frames are
                    // acknowledged but not reported twice.
                    if (state == 9) {
                        return;
                    }
                    updateState(9);
                    callback.onMeasured(bean);

                } else if (data[0x05] == 0x03) {//实时身高
                    int realTimeHeight = ByteUtils.bytesToInt(data[0x0B], data[0x0C]);
                    LogUtils.d(TAG, "实时身高为：" + realTimeHeight);
                    callback.onRealTimeHeight(realTimeHeight);
                }
                //身高和体重测量模式
                else if (data[0x05] == 0x04) {
                    //身高测试的状态
                    int heightState = data[0x0F] & 0xFF;
                    // The height mode sent is the height state plus one, so state 0x00 gives mode
                    // 1.
                    int heightMode = heightState + 1;
                    if (data[0x0F] == 0x00) {
                        //回复
                        answer = ScaleCommands.buildSimpleCommand(sequence, 0x10);
                        callback.writeData(uuid, answer);
                        if (resistance50 >= 60000) {
                            resistance50 = 0;
                        }
                        if (resistance500 >= 60000) {
                            resistance500 = 0;
                        }
                        boolean hasImpedance = false;
                        LogUtils.d(TAG, "本次身高体重测量没有完整的阻抗测量");
                        LogUtils.d(TAG, "本次04测量时的阻抗：resistance50：" + resistance50 + "  resistance500：" + resistance500);
                        scaleData = createScaleData(weight, Calendar.getInstance().getTime(), resistance50, resistance500, hasImpedance);
                        scaleData.setHeight(height);
                        scaleData.setHeightMode(heightMode);
                        scaleData.setHeartRate(data[0x0A] & 0xFF);
                        bean = createMeasuredBean(scaleData
                                , buildBleUser());
                        if (state == 9) {
                            return;
                        }
                        // A height of zero or less reports a failed height measurement and leaves
                        // the state unchanged, so a later final frame can still deliver.
                        if (!(height > 0)) {
                            callback.onHeightMeasureFailed();
                            LogUtils.d(TAG, "身高为0，身高一体机测量失败");
                            return;
                        }
                        updateState(9);
                        callback.onMeasured(bean);

                    } else if (data[0x0F] == 0x01) {
                        // Each height-state 0x01 frame restarts the 1500 ms delay, so the step to
                        // state 7 follows the last of a burst of such frames.
                        mainHandler.removeCallbacks(delayedStateRunnable);
                        if (weight > 0) {
                            mainHandler.postDelayed(delayedStateRunnable, 1500);
                        }
                    }

                } else if (data[0x05] == 0x05) {
                    callback.onHeightMeasureFailed();
                    LogUtils.d(TAG, "身高一体机测量失败");
                }
                break;
            case 0x12:
                // The sequence is read from any 0x12 frame of 3 bytes or more, but the rest needs
                // at least 15 bytes.
                if (data.length < 3)
                    return;
                sequence = ByteUtils.byteToInt(data[2]);

                if (data.length < 0x0F)
                    return;
                pendingCount = data[0x0D];
                if (!started && state == 1) {
                    started = true;
                    updateState(5);
                }

                this.scaleType = data[9]; // 体脂秤型号
                this.unit = data[0xB]; // 单位
                deviceInfo.setModelId(scale.getModelId());
                deviceInfo.setUnit(unit);
                deviceInfo.setScaleType(scaleType);
                BleScaleConfig scaleConfig = BleScaleConfigHolder.getInstance().getConfig();
                DeviceInfoListener scaleInfo = DeviceInfoListenerManager.getInstance().getListener();
                if (scaleInfo != null) {
                    scaleInfo.onDeviceInfo(deviceInfo);
                }
                // Byte 0x0A is a bit field: bit 0 picks divisor 100 or 10, bit 1 and bit 2 enable
                // modes 4 and 8, bit 4 marks a charging model, and bit 5 turns heart rate on.
                divisor = (data[0xA] & 0x01) == 1 ? 100 : 10;
                isCharging = ((data[0xA] >> 4) & 0x01) == 1;
                heartRateEnabled = ((data[0xA] >> 5) & 0x01) == 1;
                bit1Enabled = ((data[0xA] >> 1) & 0x01) == 1;
                bit2Enabled = ((data[0xA] >> 2) & 0x01) == 1;
                // 设置指定测量模式
                sendMeasureConfig(uuid, scaleConfig == null ? 1 : scaleConfig.getMeasureMode(), scaleConfig == null ? 16 : scaleConfig.getUnit());


                // The time-sync, history and read commands are spread over 300, 600 and 100 ms
                // delays, so they go out after the mode command rather than together.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timestampSeconds = System.currentTimeMillis() / 1000;
                        int[] timeData = new int[4];
                        for (int i = 0; i < 4; i++) {
                            // Writes the epoch seconds low byte first; for 0x01020304 the four
                            // values are 0x04, 0x03, 0x02, 0x01.
                            timeData[i] = (int) (timestampSeconds >> (i * 8)) & 0xFF;
                        }
                        byte[] cmd = ScaleCommands.buildPacket(0x20, sequence, timeData);
                        callback.writeData(uuid, cmd);
                    }
                }, 300);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // History is requested only when the scale reported stored records.
                        if (pendingCount > 0) {
                            byte[] cmd = ScaleCommands.buildPacket(0x22, sequence);
                            callback.writeData(uuid, cmd);
                        }
                    }
                }, 600);
                callback.onHeartRateEnabled(heartRateEnabled);
                if (isCharging) {
                    LogUtils.i(TAG, "充电款秤");
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.i(TAG, "发送读取命令");
                            callback.readData(uuid);
                        }
                    }, 100);
                } else {
                    // Non-charging models report battery level -1 instead of being read.
                    callback.onBatteryLevel(-1);
                }
                break;
            case 0x23:
                // A 0x23 record needs at least 18 bytes, since byte 17 holds the height state.
                if (data.length < 18)
                    return;
                weight = scaleDownValue(ByteUtils.bytesToInt(data[8], data[9]), this.divisor);

                height = ByteUtils.bytesToInt(data[15], data[16]) * 0.1;
                int heightState1 = data[17] & 0xFF;

                // Records with zero weight are skipped and are not counted toward the list.
                if (weight == 0) {
                    return;
                }
                // Bytes 4 to 7 hold the record time in seconds, lowest byte first; the masks keep
                // sign extension out, so bytes 0x10, 0, 0, 0 give 16 s, which becomes 16000 ms
                // below.
                long timestamp1 = (data[7] << 24 & 0xff000000) + (data[6] << 16 & 0xff0000) + (data[5] << 8 & 0xff00) + (data[4] & 0xff);
                timestamp1 = timestamp1 * 1000L;

                LogUtils.d(TAG, "测量时间戳为：" + timestamp1);
                resistance50 = ByteUtils.bytesToInt(data[10], data[11]);
                resistance500 = ByteUtils.bytesToInt(data[12], data[13]);
                if (resistance50 >= 60000) {
                    resistance50 = 0;
                }
                if (resistance500 >= 60000) {
                    resistance500 = 0;
                }
                scaleData = createScaleData(weight, new Date(timestamp1), resistance50, resistance500, false);
                scaleData.setHeight(height);
                // Here the raw height state byte is used as the mode, not the state plus one used
                // by live frames.
                scaleData.setHeightMode(heightState1);
                if (heartRateEnabled) {
                    scaleData.setHeartRate(data[14] & 0xff);
                }
                bean = createMeasuredBean(scaleData, user);
                measuredList.add(bean);
                LogUtils.i(TAG, "storeList:" + measuredList.size());
                // Byte 3 is the record number; the list is delivered when it equals pendingCount,
                // so records arriving out of order can deliver early or not at all.
                if (data[3] == pendingCount) {
                    if (measuredList.size() > 0) {
                        callback.onHistoryMeasured(measuredList);
                    }
                }
                break;
            case 0x61: //设置wifi回复
                if (data.length < 3)
                    return;
                // Any 0x61 reply stops the start-command retries; success (byte 2 equal to 1)
                // begins the name chunks and anything else sets state 21.
                retryCount = 3;
                mainHandler.removeCallbacks(wifiRetryRunnable);
                if (data[2] == 1) {
                    sendWifiChunk(true);
                } else {
                    updateState(21);
                }
                break;
            case 0x63:
                // A packetIndex of 0 means no name chunk is in flight, so a stray acknowledgement
                // is ignored.
                if (wifiNameChunks != null && packetIndex != 0) {
                    if (packetIndex >= wifiNameChunks.size()) {
                        LogUtils.d(TAG, "发送设置wifi名字的命令完成");
                        if (wifiPasswordChunks != null) {
                            packetIndex = 0;
                            // After the last name chunk the password phase starts with 0x64
                            // carrying the number of password chunks, which may be 0.
                            byte[] cmd = ScaleCommands.buildPacket(0x64,wifiPasswordChunks.size());
                            callback.writeData(uuid,cmd);
                        } else {
                            updateState(21);
                        }
                    }else{
                        sendWifiChunk(true);
                    }
                }
                break;
            case 0x65:
                if (data.length < 3)
                    return;
                if (data[2] == 1) {
                    sendWifiChunk(false);
                } else {
                    updateState(21);
                }
                break;
            case 0x67: //  发送设置wifi秘钥
                if (wifiPasswordChunks != null && packetIndex != 0) {
                    // Once every password chunk is acknowledged the state becomes 30 and
                    // chunkIndex is cleared for the URL phases, which start only when the scale
                    // sends 0x74.
                    if (packetIndex == wifiPasswordChunks.size() || packetIndex > wifiPasswordChunks.size()) {
                        LogUtils.d(TAG, "发送设置wifi秘钥命令完成");
                        updateState(30);
                        chunkIndex = 0;
                    } else {
                        sendWifiChunk(false);
                    }
                }
                break;
            case 0x69:
                if (data.length < 3)
                    return;
                if (data[2] == 1) {
                    sendUrlChunk(0);
                } else {
                    LogUtils.d(TAG, "server ip设置失败");
                    updateState(31);
                }
                break;
            case 0x6B:
                if (serverUrlChunks != null && chunkIndex != 0) {
                    if (chunkIndex == serverUrlChunks.size()) {
                        chunkIndex = 0;
                        LogUtils.d(TAG, "serverURL数据发送完成");
                        // After the server URL, the OTA URL phase starts with 0x6E carrying the
                        // number of OTA chunks.
                        byte[] cmd = ScaleCommands.buildPacket(0x6E, fotaUrlChunks.size());
                        callback.writeData(uuid,cmd);
                    } else {
                        sendUrlChunk(0);
                    }
                }
                break;
            case 0x6F:
                if (data.length < 3)
                    return;
                if (data[2] == 1) {
                    sendUrlChunk(1);
                } else {
                    LogUtils.d(TAG, "启动fotaurl设置失败");
                    updateState(31);
                }
                break;
            case 0x71:
                if (fotaUrlChunks != null && chunkIndex != 0) {
                    if (chunkIndex == fotaUrlChunks.size()) {
                        chunkIndex = 0;
                        LogUtils.d(TAG, "fotaurl数据发送完成");
                        // 发送加密密钥
                        byte[] cmd = ScaleCommands.buildPacket( 0x72,01, HeightUtils.toIntArray(HeightUtils.stringToBytes(encryptKey)));
                        callback.writeData(uuid,cmd);
                    } else {
                        sendUrlChunk(1);
                    }
                }
                break;
            case 0x73:
                if (data.length < 3)
                    return;
                if(data[2] == 1){
                    // Success sets state 32 and then 22, so listeners see both steps in that
                    // order.
                    updateState(32);
                    updateState(22);
                    LogUtils.d(TAG, "加密密钥设置成功");
                    LogUtils.d(TAG, "WIFI服务器配置完成");
                    LogUtils.d(TAG, "秤端配网成功，流程完成");
                }else{
                    LogUtils.d(TAG, "加密密钥设置失败");
                    updateState(31);
                }
                break;
            case 0x74: // 秤端连接网络回复
                if (data.length < 3)
                    return;
                if (data[2] == 1) {
                    LogUtils.d(TAG, "秤端连接网络成功");
                    // On a network success report the scale is acknowledged with 0x75, and 100 ms
                    // later server setup starts with 0x68 carrying the number of server URL
                    // chunks.
                    answer = ScaleCommands.buildPacket(0x75, 1);
                    callback.writeData(uuid, answer);
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            byte[] cmd = ScaleCommands.buildPacket(0x68, serverUrlChunks.size());
                            callback.writeData(uuid,cmd);
                            LogUtils.d(TAG, "启动服务器配置的命令");
                        }
                    },100);
                } else {
                    updateState(21);
                    LogUtils.d(TAG, "秤端连接网络失败");
                }
                break;
            case 0x77:
                if (data.length < 3)
                    return;
                if (data[2] == 1) {
                    // Status of the scale's Wi-Fi link: state 34 when connected, 35 otherwise.
                    updateState(34);
                    LogUtils.d(TAG, "wifi已成功");
                } else {
                    updateState(35);
                    LogUtils.d(TAG, "wifi未连接");
                }
                break;
        }
    }

    @Override
    public boolean startWifiConfig(WifiConfig bean) {
        String ssid = bean.getSsid();
        String password = bean.getPassword();
        String serverUrl = bean.getServerUrl();
        String fotaUrl = bean.getFotaUrl();
        String key = bean.getEncryptKey();
        LogUtils.d(TAG, "设置的wifi名称为：" + ssid + "，密码为：" + (TextUtils.isEmpty(password) ? "" : "******") + ",serverUrl:" + serverUrl + ",fotaUrl:" + fotaUrl);
        if (ssid == null) {
            LogUtils.d(TAG, "WIFI名称为空，不能设置");
            updateState(201);
            return false;
        }
        byte[] pwdBytes;
        if (TextUtils.isEmpty(password)){
            pwdBytes = new byte[0];
        }else {
            pwdBytes = HeightUtils.stringToBytes(password);
        }
        // The name is Base64-encoded before it is turned into bytes, while the 32 limit below is
        // checked on the raw name's character count.
        byte[] nameBytes = HeightUtils.stringToBytes(Base64.encodeToString(ssid.getBytes(), Base64.NO_WRAP));
        if (bean.getSsid().length() > 32) {
            LogUtils.d(TAG, "WIFI名称超过32位");
            updateState(201);
            return false;
        }
        // The 64 limit applies to the password bytes; an empty password gives no bytes and passes.
        if (pwdBytes.length > 64) {
            LogUtils.d(TAG, "WIFI密钥超过64位");
            updateState(202);
            return false;
        }
        if (TextUtils.isEmpty(serverUrl)) {
            LogUtils.d(TAG, "WIFI配置服务器地址为空");
            updateState(26);
            return false;
        }
        if (TextUtils.isEmpty(fotaUrl)) {
            LogUtils.d(TAG, "WIFI配置OTA地址为空");
            updateState(28);
            return false;
        }
        if (TextUtils.isEmpty(key)) {
            LogUtils.d(TAG, "WIFI配置加密密钥为空");
            updateState(29);
            return false;
        }
        // 分包发送
        ArrayList<byte[]> wifiNameChunks = ConvertUtils.splitBytes(nameBytes, 16, 16);
        ArrayList<byte[]> wifiPasswordChunks = pwdBytes.length > 0 ?ConvertUtils.splitBytes(pwdBytes, 16, 16) : new ArrayList<>() ;
        this.wifiNameChunks = wifiNameChunks;
        this.wifiPasswordChunks = wifiPasswordChunks;
        this.encryptKey = key;
        byte[] serverUrlBytes = HeightUtils.stringToBytes(serverUrl);
        byte[] fotaUrlBytes = HeightUtils.stringToBytes(fotaUrl);
        ArrayList<byte[]> serverUrlArray = ConvertUtils.splitBytes(serverUrlBytes, 16, 16);
        ArrayList<byte[]> fotaUrlArray = ConvertUtils.splitBytes(fotaUrlBytes, 16, 16);
        this.serverUrlChunks = serverUrlArray;
        this.fotaUrlChunks = fotaUrlArray;
        // Clearing chunkIndex and restoring retryCount lets a new setup start over after a failed
        // or finished one; packetIndex is cleared by the retry task itself.
        chunkIndex = 0;
        retryCount = 3;
        updateState(20);
        // 启动分包发送流程
        mainHandler.post(wifiRetryRunnable);
        return true;
    }


}
