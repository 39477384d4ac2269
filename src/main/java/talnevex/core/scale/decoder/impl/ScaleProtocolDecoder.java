/*
 * Decodes body-fat scale notifications and answers the scale on the same characteristic UUID. Each
 * packet is dispatched on its first byte. A 0x12 packet records the scale's sequence number and
 * replies with height, age, gender and weight unit. A 0x10 packet carries weight plus a status
 * byte that selects a live reading, a stable reading with impedance, or the final result.
 * Sequence, impedance and hasImpedance persist between packets, so the final result and every
 * reply carry whatever the earlier packets left there.
 */
package talnevex.core.scale.decoder.impl;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.Calendar;
import java.util.UUID;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import scale.sdk.ble.config.BleScaleConfigHolder;
import talnevex.ble.scale.measure.BaseScaleMeasurer;
import talnevex.ble.scale.measure.ScaleCommands;
import sdk.base.util.data.ByteUtils;

/**
 * 体脂秤蓝牙数据解码器
 */
public class ScaleProtocolDecoder extends BaseScaleMeasurer implements ScaleDecoder {
    private static final String TAG = "YolandaDecoderImpl";

    /**
     * Becomes true on the first full 0x12 packet received while state is 1, so the move to state 5
     * happens only once.
     */
    private boolean started;
    /**
     * Read from bytes 6 and 7 of a stable 0x10 packet, then kept for the final result.
     */
    private int impedance;
    private int resistance;
    /**
     * Passed to scaleDownValue with the raw weight read from bytes 3 and 4.
     */
    private double scaleFactor = 10.0;
    private com.dravanex.scale.model.UnitConfig scaleInfo;
    /**
     * Taken from byte 2 of the latest 0x12 packet and echoed in every outgoing command; it stays 0
     * until then.
     */
    private int sequence;
    private boolean hasImpedance = false;

    protected ScaleProtocolCallback callback;

    @Override
    public void onReset() {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onDataNotify(UUID uuid, byte[] bytes) {
        if (bytes == null) return;
        parseData(uuid, bytes);
    }

    /**
     * 发送用户信息和单位
     */
    private void sendMeasureRequest(UUID uuid, int switchUnit) {
        // Units 2 and 8 are sent as 2, and every other value is sent as 1; for example, a
        // configured unit of 4 is sent as 1.
        int weightUnit = 1;
        if (switchUnit == 2) {
            weightUnit = 2;
        } else if (switchUnit == 4) {
            weightUnit = 1;
        } else if (switchUnit == 8) {
            weightUnit = 2;
        }
        // Command 0x13; gender 1 is sent as 0 and any other gender as 1.
        byte[] data = ScaleCommands.buildPacket(0x13, sequence, user.getHeight(), user.getAge(), user.getGender() == 1 ? 0 : 1, weightUnit);
        callback.writeData(uuid, data);
    }

    /**
     * 构造器
     */
    public ScaleProtocolDecoder(BleScale scale, BleUser bleUser, ScaleProtocolCallback callback) {
        super(scale, bleUser, callback);
        this.callback = callback;
        scaleInfo = new com.dravanex.scale.model.UnitConfig();
        scaleInfo.setMac(scale.getMac());
        // Snapshots the configured unit at construction, while parseData reads the config again
        // for each 0x12 packet.
        scaleInfo.setUnit(BleScaleConfigHolder.getInstance().getConfig().getUnit());
    }

    /**
     * 体脂秤 接收信息的处理方法
     */
    @Override
    public void parseData(UUID uuid, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        // Packet types other than 0x10, 0x12 and 0x14 are ignored.
        switch (bytes[0]) {
            case (byte) 0x10:
                double weight = scaleDownValue(ByteUtils.bytesToInt(bytes[3], bytes[4]), scaleFactor);//计算体重 的方法
                // Byte 5 is the status: 0 means the weight is still settling, 1 means stable with
                // impedance, 2 means final.
                if (bytes[5] == 0) {

                    // State 6 marks live weighing, and impedance is reported as 0.0 while the
                    // weight is unsettled.
                    updateState(6);
                    callback.onImpedance(weight, 0.0);

                } else if (bytes[5] == 1) {

                    // Acknowledges the packet by echoing type 0x10 with the current sequence
                    // before it is processed.
                    byte[] cmd = ScaleCommands.buildSimpleCommand(sequence, 0x10);
                    callback.writeData(uuid, cmd);

                    impedance = ByteUtils.bytesToInt(bytes[6], bytes[7]);
                    resistance = impedance;

                    // An impedance of zero means no complete impedance measurement was taken.
                    if (impedance > 0) {
                        hasImpedance = true;
                    } else {
                        hasImpedance = false;
                    }
                    BleLog.logAndDispatch(TAG, "本次测量时是否有完整的阻抗测量：" + hasImpedance + ",阻抗值为：" + impedance);
                    // The user profile is sent with command 0x11 only after the acknowledgement.
                    byte[] params = ScaleCommands.buildUserProfile(0x11, sequence, user);
                    callback.writeData(uuid, params);
                    callback.onStableWeight(weight);
                } else if (bytes[5] == 2) {
                    byte[] cmd = ScaleCommands.buildSimpleCommand(sequence, 0x10);
                    callback.writeData(uuid, cmd);

                    // The result is timestamped now and uses the impedance from the last stable
                    // packet, which may be 0 if none arrived.
                    ScaleMeasuredBean scaleMeasuredBean = createMeasuredBean(createScaleData(weight, Calendar.getInstance().getTime(), impedance, resistance, hasImpedance), user);
                    // Repeated final packets are still acknowledged, but the guard on state 9
                    // reports the result only once.
                    if (state != 9) {
                        updateState(9);
                        callback.onMeasured(scaleMeasuredBean);
                    }
                }
                break;
            case (byte) 0x12:
                // The sequence is stored before the length check, so even short packets update it.
                sequence = ByteUtils.byteToInt(bytes[2]);

                // Packets shorter than 10 bytes get no measure request.
                if (bytes.length < 10) {
                    return;
                }
                if (!started) {
                    if (state == 1) {
                        started = true;
                        updateState(5);
                    }
                }
                // Falls back to unit 1 when no config is available.
                int sendWeightUnit = 1;
                BleScaleConfig bleConfig = BleScaleConfigHolder.getInstance().getConfig();
                if (bleConfig != null) {
                    sendWeightUnit = bleConfig.getUnit();
                }

                sendMeasureRequest(uuid, (sendWeightUnit));
                break;
            case (byte) 0x14:
                byte[] bs = ScaleCommands.buildSimpleCommand(sequence, 0x14);
                callback.writeData(uuid, bs);
                break;
        }
    }

    @Override
    public void sendBodyParams(UUID uuid, double weightKg, int year, double rulerHeight, int gender) {
        // Values are scaled by 10 and truncated, then split into high and low bytes; for example,
        // 70.55 kg becomes 705, sent as 2 and 193.
        int weightOnbleKgTimes10 = (int) (weightKg * 10d);
        int rulerHeightTimes10 = (int) (rulerHeight * 10d);
        byte[] data = ScaleCommands.buildPacket(0x1f, sequence, 16, weightOnbleKgTimes10 >> 8, weightOnbleKgTimes10 & 0xff,
                year, rulerHeightTimes10 >> 8, rulerHeightTimes10 & 0xff, gender);
        callback.writeData(uuid, data);
    }
}
