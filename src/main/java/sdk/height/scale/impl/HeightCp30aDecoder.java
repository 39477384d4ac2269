/*
 * Decodes notified measurement packets from a height scale into a ScaleHeightBean and hands it to
 * the measure callback. Only packets of at least 12 bytes that start with 0x10 are parsed. After
 * each such packet, a reply built by ScaleCommands is written back through the callback on the
 * same characteristic. The inherited state field keeps a repeated result from being reported
 * twice.
 */
package sdk.height.scale.impl;

import app.core.data.convert.ConvertUtils;
import app.health.core.data.device.DeviceInfo;
import com.dravanex.heightscale.model.ScaleHeightBean;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import talnevex.ble.scale.measure.BaseScaleMeasurer;
import talnevex.ble.scale.measure.ScaleCommands;

public class HeightCp30aDecoder extends BaseScaleMeasurer implements CommonHeightDecoder {

    private final String tag = "HeightCP30ADecoderImpl";

    protected HeightMeasureCallback listener;


    public HeightCp30aDecoder(BleScale scale,
                              BleUser user,
                              HeightMeasureCallback listener) {
        super(scale, user, listener);
        this.listener = listener;
    }

    @Override
    public boolean isSupported(DeviceInfo deviceInfo) {
        // Always false, so this decoder never claims a device through isSupported.
        return false;
    }


    @Override
    public void onDataNotify(UUID characteristicUUID, byte[] value) {
        if (value == null) {
            return;
        }
        decode(characteristicUUID, value);
    }

    @Override
    public void decode(UUID characteristicUUID, byte[] value) {
        if (value == null) {
            return;
        }
        // Parsing reads bytes up to index 10; any packet shorter than 12 bytes is logged and
        // dropped.
        if (value.length < 12) {
            BleLog.logDebug(tag, "数据长度异常，不进行测量数据的解析");
            return;
        }

        if (value[0] == 0x10) { // 测量结果发送

            byte checkStatus = value[2];
            byte unit = value[3];
            // The raw unsigned 16-bit value counts tenths, so a raw 1234 gives 123.4.
            double weight = ConvertUtils.unsignedShort(value[4], value[5]) * 0.1d;
            byte hasDecimal = value[6];
            double weightDecimal = 0d;

            // Only a flag of exactly 1 reads the decimal field; any other value leaves it at 0.
            if (hasDecimal == 1) {
                weightDecimal = ConvertUtils.unsignedShort(value[7], value[8]) * 0.1d;
            }
            double resistance = scaleDownValue(ConvertUtils.unsignedShort(value[9], value[10]), 0.01);
            Date time = Calendar.getInstance()
                    .getTime();

            ScaleHeightBean scaleData = new ScaleHeightBean();
            scaleData.setUnit(unit);
            scaleData.setWeightDecimal((weightDecimal));
            scaleData.setCheckStatus(checkStatus);
            scaleData.setWeight((weight));
            scaleData.setMac(scale.getMac());
            scaleData.setMeasureTime((time));
            scaleData.setHasDecimal(hasDecimal);
            scaleData.setUserId(user.getUserId());
            scaleData.setResistance(resistance);

            scaleData.setModelId(scale.getModelId());

            {

                // Reported only when the state is not yet 9. Once updateState sets it to 9, later
                // result packets skip the callback but still get the reply below.
                if (state != 9) {
                    updateState(9);
                    this.listener.onHeightMeasured(scaleData);
                }
            }

            byte[] stopMeasureBytes = ScaleCommands.buildPacket(0x1F, 0x01);
            this.listener.writeData(characteristicUUID, stopMeasureBytes);
        }

    }
}
