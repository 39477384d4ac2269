/*
 * Decodes notification packets from a food scale and sends commands back to it. onDataNotify
 * switches on the first byte: status packets are parsed into weight, flags, heart rate and battery
 * count and passed to writer.onMeasureResult, while other headers are command replies that are
 * logged or passed to single writer setters. Capability flags and the unit code read from status
 * packets are stored in fields. The command methods check those fields before sending, so they
 * only send once a long enough status packet has arrived.
 */
package sdk.core.scale.decoder.food;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.UnitConfig;

import java.util.ArrayList;
import java.util.UUID;

import scale.sdk.ble.config.BleScaleConfigHolder;
import talnevex.ble.scale.measure.BaseScaleMeasurer;
import talnevex.ble.scale.measure.ScaleCommands;
import talnevex.ble.scale.measure.ScaleSessionCallback;
import sdk.core.scale.config.UnitConfigManager;
import sdk.core.scale.config.UnitConfigStore;
import sdk.core.scale.decoder.unit.UnitConverter;
import sdk.base.util.data.ByteUtils;
import app.core.common.base.util.log.LogUtils;

public class FoodDecoder extends BaseScaleMeasurer {

    protected ScaleSessionCallback writer;
    private final String TAG = "QNFoodDecoderImpl";
    private boolean supportTare;//是否支持去皮
    private boolean supportStandby;//是否支持设置待机
    private int unitCode;
    private boolean supportStandbyTime; // 是否支持设置待机时间
    private boolean supportMicroMeasure; // 是否支持微测量模式
    /**
     * Holds one entry per set bit among the low five bits of byte 12. The same list instance is
     * passed to every onMeasureResult call and refilled in place.
     */
    private final ArrayList<Integer> flagList = new ArrayList<>();
    /**
     * Either 1.0 or 0.1, taken from bit 4 of the status byte in the latest status packet.
     */
    private double weightRatio;
    /**
     * Remembers the unit last saved, so the store is written only when the scale's unit changes.
     */
    private UnitConfig unitConfig;

    public FoodDecoder(BleScale bleScale, BleUser bleUser, ScaleSessionCallback dateWriter) {
        super(bleScale, bleUser, dateWriter);
        writer = dateWriter;
        unitConfig = new UnitConfig();
        unitConfig.setMac(bleScale.getMac());
    }

    /**
     * Starts from bit 4 of byte 8 (one battery) and adds one for weight type 0x08 or 0x10. In
     * micro-measure state (bit 5 of byte 11) that sum is replaced. For example, type 0x08 with
     * battery flag 0 gives 1, and any other type gives the flag itself.
     */
    private int countBatteries(byte[] scaleData) {
        int batteryCount = 0;
        int weightType = scaleData[7] & 0xFF; // 体重的单位
        int handLightStatus = (scaleData[8] & 0xFF) >> 4;
        if ((handLightStatus & 1) == 1) {
            batteryCount++;
        }
        if (weightType == 0x08 || weightType == 0x10) {
            batteryCount += 1;
        }
        if (scaleData.length >= 13) {
            int microMeasureState = (scaleData[11] >> 5) & 1;
            if (microMeasureState == 1) {
                int batteryFlag = (scaleData[11] >> 6) & 1;
                if (weightType == 8 || weightType == 16) {
                    if (batteryFlag == 1) {
                        batteryCount = 2;
                    } else {
                        batteryCount = 1;
                    }
                } else {
                    batteryCount = batteryFlag;
                }
            }
        }
        return batteryCount;
    }

    @Override
    public void onDataNotify(UUID uuid, byte[] scaleData) {
        if (null == scaleData) {
            return;
        }
        // An empty array throws here. Headers with no case are ignored.
        byte header = scaleData[0];
        switch (header) {
            case 16:// 秤端状态数据上报
                int dataByte4 = scaleData[4] & 0xFF;
                int dataByte5 = scaleData[5] & 0xFF;
                LogUtils.d(TAG, "蓝牙方案类型为：" + (scaleData[6] & 0xFF) +
                        ",0x01-Nordic方案，0x02-TLRS8232方案，0x03-合泰BC7601方案，0x04-杰理AC6368A方案");
                // Kept so syncUnit can compare the scale's unit with the app's unit.
                unitCode = (scaleData[7] & 0xFF);
                int dataLength = scaleData.length;//数据bytes长度
                // Shorter packets leave the capability flags as they were, which is false until
                // the first long packet arrives.
                if (dataLength >= 13) {
                    supportStandby = ((scaleData[11]) & 1) == 1;//是否支持设置待机
                    supportTare = ((scaleData[11] >> 2) & 1) == 1;//是否支持去皮
                    supportStandbyTime = ((scaleData[11] >> 3) & 1) == 1;//是否支持设置待机时间
                    supportMicroMeasure = ((scaleData[11] >> 4) & 1) == 1;//是否支持微测量模式
                }
                // Each set bit adds its own value to the list. For example, flag 0x05 gives [1, 4]
                // and flag 0 gives an empty list.
                if (dataLength >= 14) {
                    int flag = scaleData[12] & 0xFF;
                    flagList.clear();
                    if ((flag & 1) == 1) {
                        flagList.add(1);
                    }
                    if (((flag >> 1) & 1) == 1) {
                        flagList.add(2);
                    }
                    if (((flag >> 2) & 1) == 1) {
                        flagList.add(4);
                    }
                    if (((flag >> 3) & 1) == 1) {
                        flagList.add(8);
                    }
                    if (((flag >> 4) & 1) == 1) {
                        flagList.add(16);
                    }
                }

                double heartRate = 0.0;
                if (dataLength >= 16) {
                    // The two bytes are combined and halved. A combined value of 300 gives 150.
                    // Packets shorter than 16 bytes report 0.
                    heartRate = ByteUtils.bytesToInt(scaleData[13], scaleData[14]) / 2;
                }
                int status = scaleData[8] & 0xFF;
                boolean measureComplete = (status & 1) == 1;
                boolean isStabilized = ((status >> 1) & 1) == 1;
                boolean dataError = ((status >> 2) & 1) == 1;
                boolean isHold = ((status >> 3) & 1) == 1;
                // Two bits, so batteryNumber ranges from 0 to 3. It is only logged; the callback
                // gets batteryCount instead.
                int batteryNumber = ((status >> 5) & 3);
                int range = (status >> 7) & 1;
                int flag = (status >> 4) & 1;  // 重量系数标志位

                // For example, weight bytes that combine to 1234 give 1234.0 with flag 0 and 123.4
                // with flag 1.
                weightRatio = (flag == 0) ? 1.0 : 0.1f;

                LogUtils.d(TAG, "batteryNumber=" + batteryNumber +
                        ",weightRadio=" + weightRatio + ",range=" + range);
                double weight = ByteUtils.bytesToInt(scaleData[9], scaleData[10]) * weightRatio;
                UnitConfigStore unitStore = UnitConfigManager.getInstance().getStore();
                // The unit is saved only when a store exists and the converted unit differs from
                // the cached one.
                if (unitStore != null && unitConfig != null) {
                    int weightUnit = UnitConverter.toAppUnit(unitCode);
                    if (unitConfig.getUnit() != weightUnit) {
                        unitConfig.setUnit(weightUnit);
                        unitStore.save(unitConfig);
                    }
                }
                int batteryCount = countBatteries(scaleData);

                writer.onMeasureResult(measureComplete, isStabilized, dataError, weight,
                        dataByte4, isHold, null, weightRatio, supportStandby, true,
                        supportTare, flagList, heartRate, batteryCount, supportStandbyTime, supportMicroMeasure, dataByte5);
                break;
            case 24:
                LogUtils.d(TAG, "待机时间设置回复：" + (scaleData[2] == 1));
                break;
            case 32:
                LogUtils.d(TAG, "设置秤端待机时间回复：" + (scaleData[2] == 1));
                writer.setHoldEnabled(scaleData[2] == 1);
                break;
            case 34:
                LogUtils.d(TAG, "设置微测量模式回复：" + (scaleData[2] == 1));
                writer.setStable(scaleData[2] == 1);
                break;
            case 21:
                // Sends byte 2 back to the scale under header 22 before the tare state is passed
                // on.
                writer.sendPayload(ScaleCommands.buildPacket(22, scaleData[2]));
                boolean tare = scaleData[2] == 1;
                LogUtils.d(TAG, "秤端通知APP秤端启动去皮操作：" + tare);
                writer.setFlag(tare);
                break;
            case 20:
                // Logging only. Values other than 0, 1 and 2 are ignored without a message.
                if (scaleData[2] == 0) {
                    LogUtils.d(TAG, "设置失败");
                } else if (scaleData[2] == 1) {
                    LogUtils.d(TAG, "设置单位成功");
                } else if (scaleData[2] == 2) {
                    LogUtils.d(TAG, "设置去皮成功");
                }
                break;
        }
    }

    /**
     * 设置是否去皮
     *
     * @param isOpen
     */
    public void setTare(boolean isOpen) {
        LogUtils.d(TAG, "设置是否去皮:" + isOpen);
        // false sends nothing. The same command 19 is used by syncUnit and powerOff with other
        // arguments.
        if (isOpen) {
            byte[] data = ScaleCommands.buildPacket(19, 32);
            writer.sendPayload(data);
        }
    }

    /**
     * 设置待机模式
     *
     * @param mode  待机模式
     */
    public void setStandbyMode(int mode) {
        LogUtils.d(TAG, "是否支持setStandby:" + supportStandby);
        // Does nothing until a status packet of 13 or more bytes has set bit 0 of byte 11.
        if (supportStandby) {
            byte[] data = ScaleCommands.buildPacket(23, mode);
            writer.sendPayload(data);
        }
    }

    /**
     * 同步单位
     */
    public void syncUnit() {
        BleScaleConfig scaleConfig = BleScaleConfigHolder.getInstance().getConfig();
        if (scaleConfig != null) {
            // unitCode is 0 until the first status packet, so before then any converted unit that
            // is not 0 is sent.
            int appWeightUnit = UnitConverter.toScaleUnit(scaleConfig.getUnit());
            if (appWeightUnit != unitCode) {
                byte[] data = ScaleCommands.buildPacket(19, appWeightUnit);
                writer.sendPayload(data);
            }
        }
    }

    /**
     * 微测量模式
     *
     * @param isOpen
     */
    public boolean setMicroMeasureMode(boolean isOpen) {
        // Returns false without sending when the scale has not reported support. Otherwise it
        // returns true after sending; the scale's reply arrives later under header 34.
        if (supportMicroMeasure) {
            LogUtils.d(TAG, "设置微称量模式 isOpen: " + isOpen);
            byte[] data = ScaleCommands.buildPacket(33, (byte) (isOpen ? 1 : 0));
            writer.sendPayload(data);
            return true;
        }
        return false;
    }
    /**
     * 关机
     *
     */
    public void powerOff() {
        LogUtils.d(TAG, "设置关机");
        byte[] data = ScaleCommands.buildPacket(19, 64);
        writer.sendPayload(data);
    }

    public boolean setStandbyTime(double time) {
        if (supportStandbyTime) {
            LogUtils.d(TAG, "设置秤端待机时间 " + time);
            // The time is doubled and truncated, then split into a high byte and a low byte. For
            // example, 200 gives 400, sent as 0x01 and 0x90, and 1.3 gives 2. Only the low 16 bits
            // are sent.
            int timeValue = Double.valueOf(time * 2).intValue();
            byte[] data = ScaleCommands.buildPacket(25, (timeValue) >> 8 & 0xFF, (timeValue) & 0xFF);
            writer.sendPayload(data);
            return true;
        } else {
            return false;
        }
    }
}
