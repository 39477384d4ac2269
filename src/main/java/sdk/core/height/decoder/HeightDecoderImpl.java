/*
 * Decodes a two-frame height exchange. A 0xFA frame carries the reading: it is converted to
 * centimetres and stored in measureResult with the user's details and the current time, but it is
 * not delivered. A later 0xFC frame reports the outcome. On success it hands the stored result to
 * the callback, and on failure it maps an error byte to text. So a 0xFA frame must come before its
 * 0xFC success frame, and a success frame passes on whatever the most recent 0xFA frame stored.
 */
package sdk.core.height.decoder;

import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import sdk.core.height.util.HeightUtils;

public class HeightDecoderImpl implements HeightDecoder {

    private final String TAG = "HeightDecoderImpl";

    private HeightDecoderCallback callback;
    private HeightUser user;
    private HeightMeasureResult measureResult;

    public HeightDecoderImpl(HeightUser user, HeightDecoderCallback callback) {
        super();
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void onDataReceived(UUID uuid, byte[] datas) {
        if (datas == null) {
            return;
        }
        if (datas.length < 12) {
            BleLog.logDebug(TAG, "数据长度异常，不进行测量数据的解析");
            return;
        }
        // The byte is sign-extended, and the case labels are byte constants widened the same way,
        // so 0xFA still matches as -6.
        int indexCrc = datas[0];
        switch (indexCrc) {
            case (byte) 0xFA:
                double height;
                // Byte 5 selects the unit the meter displayed: 1 means cm, 2 means ft and 3 means
                // inch.
                byte result = datas[5];
                int temp = datas[6] & 0xFF;
                int temp2 = datas[7] & 0xFF;
                height = 0;
                measureResult = new HeightMeasureResult();
                if (result == 1) {
                    // Bytes 6 and 7 hold the whole part and the tenths digit, so 175 and 3 give
                    // 175.3 cm, rounded to 2 places.
                    height = (temp + temp2 * 1.0 / 10);
                    height = HeightUtils.toScaledDouble(String.valueOf(height), 2);
                    measureResult.setUnit("cm");
                } else if (result == 2) {
                    // Byte 6 holds feet and byte 7 holds inches times ten, so 5 and 92 mean 5 ft
                    // 9.2 in, converted to centimetres.
                    height = HeightUtils.feetInchToCm(temp, (temp2 * 1.0 / 10), 2);
                    measureResult.setUnit("ft");
                } else if (result == 3) {
                    height = (temp + temp2 * 1.0 / 10);
                    height = HeightUtils.inchToCm(height, 2);
                    measureResult.setUnit("inch");
                } else {
                    // For an unknown unit the height stays 0 and no unit is set, but the result is
                    // still stored and a later success frame can deliver it.
                    BleLog.logDebug(TAG, "未识别的测量单位");
                }
                Date measureTime = Calendar.getInstance().getTime();
                measureResult.setMac(user.getMac());
                measureResult.setName(user.getName());
                measureResult.setUserId(user.getUserId());
                measureResult.setMeasureTime(measureTime);
                measureResult.setHeight(height);
                break;
            case (byte) 0xFC:
                // Byte 5 set to 1 means success; any other value reads the error code from byte 6.
                if (datas[5] == 1) {
                    callback.onHeightMeasured(measureResult);
                    BleLog.logDebug(TAG, "身高测量成功");
                } else {
                    String error = "n/a";
                    // The mask makes 0xA0 compare as 160, so it matches its case label.
                    int errorType = datas[6] & 0xFF;
                    switch (errorType) {
                        case 0xA0:
                            error = "Data trans error";
                            break;
                        case 0x01:
                            error = "Weight sensor error";
                            break;
                        case 0x02:
                            error = "Temp sensor error";
                            break;
                        default:
                            error = "n/a";
                    }
                    callback.onHeightError(error);
                    BleLog.logDebug(TAG, "身高测量失败，错误为：" + error);
                }
                break;

        }
    }

    @Override
    public void setUser(HeightUser user) {
        this.user = user;
    }
}
