/*
 * Decodes broadcast height packets of at least 31 bytes into a HeightMeasureResult stamped with
 * the current user's mac, name and id and the local clock time. A stable packet is passed to the
 * callback only when its frame counter differs from the previous packet's, so the same reading
 * repeated across broadcasts is reported once. An unstable packet reports the error "n/a" every
 * time it arrives. The counter is updated after every accepted packet, and setUser can swap the
 * user between packets.
 */
package sdk.core.height.decoder;

import android.content.Context;

import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import sdk.core.height.util.HeightUtils;

public class HeightBroadcastDecoderImpl implements HeightDecoder {
    private static final String TAG = "HeightBroadCastDecoderImpl";

    private Context context;
    private HeightDecoderCallback callback;
    private HeightUser user;
    private HeightMeasureResult measureResult;
    private int lastCount;

    public HeightBroadcastDecoderImpl(Context mContext, HeightUser mUser, HeightDecoderCallback callback) {
        context = mContext;
        user = mUser;
        this.callback = callback;
    }

    @Override
    public void onDataReceived(UUID serviceUUID, byte[] data) {
        if (data.length < 31) {
            return;
        }
        int isStable = (0 != (data[15] & 0x01)) ? 1 : 0;// 是否稳定
        int unitType = (data[15] >> 1) & 0x03;// 测量单位
        // Height is in tenths, with the high byte at 17 and the low byte at 18; for example 0x07
        // and 0x1A give 1792 + 26 = 1818, which is 181.8.
        int baseHeight = ((data[17] << 8) & 0xffff);
        int mLastHeight = (data[18] & 0xff);
        // The short cast keeps the temperature signed, in tenths of a degree, so 0xFF and 0xF6
        // give -10, which is -1.0.
        short mTemperature = (short) ((data[19] << 8 & 0xffff) + (data[20] & 0xff));

        BleLog.logDebug(new Object[]{TAG, "温度为：" + mTemperature * 0.1 + "，单位为：" + unitType});
        int height = mLastHeight + baseHeight;
        // The counter byte is not masked, so values from 0x80 upward become negative, which is
        // harmless because it is only compared for equality.
        int count = data[21];

        double bHeight = HeightUtils.toScaledDouble(String.valueOf((height * 1.0) / 10), 1);
        double bTemp = HeightUtils.roundDouble(mTemperature * 0.1, 1);
        Date measureTime = Calendar.getInstance().getTime();

        measureResult = new HeightMeasureResult();
        measureResult.setMac(user.getMac());
        measureResult.setName(user.getName());
        measureResult.setUserId(user.getUserId());
        measureResult.setMeasureTime(measureTime);
        measureResult.setHeight(bHeight);
        measureResult.setTemperature(bTemp);
        // Any nonzero unit code is labelled ft, yet the height value is stored as decoded, without
        // conversion.
        if (0 == unitType) {
            measureResult.setUnit("cm");
        } else {
            measureResult.setUnit("ft");
        }

        if (0 != isStable) {// 稳定才会有下发
            BleLog.logDebug(TAG, "count = " + count + "----countNum = " + lastCount);
            // lastCount starts at 0, so a first stable packet whose counter is 0 is not delivered.
            if (count != lastCount) {
                callback.onHeightMeasured(measureResult);
                BleLog.logDebug(TAG, "广播身高测量成功");
            }
        } else {

            String error = "n/a";
            callback.onHeightError(error);
            BleLog.logDebug(TAG, "广播身高测量失败，错误为：" + error);
        }
        lastCount = count;
    }

    @Override
    public void setUser(HeightUser user) {
        this.user = user;
    }
}
