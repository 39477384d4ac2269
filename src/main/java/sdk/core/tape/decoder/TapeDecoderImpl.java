/*
 * Rebuilds 20-byte frames that start with '*' and end with '\n' from the packets given to
 * onDataReceived. Partial frames are kept in receivedBytes between calls, so packets must be fed
 * in arrival order. A complete frame is turned into a TapeMeasureResult that carries the TapeUser
 * profile, and it is reported through TapeDecoderCallback: onReset for a reset flag,
 * onMeasureResult for a reading. Steady readings are de-duplicated through lastMeasureTimes, so
 * the same value within 900 ms is not repeated. Unsteady readings are always forwarded.
 */
package sdk.core.tape.decoder;

import com.dravanex.tape.model.TapeMeasureResult;
import com.dravanex.tape.model.TapeUser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import sdk.core.tape.util.TapeUnitUtils;

/**
 * 接收到的蓝牙数据函数
 */
public class TapeDecoderImpl implements TapeDataReceiver {

    private final String tag = "TapeDecoderImpl";
    private TapeUser tapeUser;
    private TapeDecoderCallback callback;
    private TapeMeasureResult measureResult;

    public TapeDecoderImpl(TapeUser user, TapeDecoderCallback callback) {
        this.tapeUser = user;
        this.callback = callback;
        // Field initializers run before the constructor body, so receivedBytes already exists
        // here, and the clear only guarantees an empty start.
        receivedBytes.clear();
    }

    /**
     * Bytes of a frame whose head has arrived but whose tail has not. When the list is non-empty
     * it always begins with '*'.
     */
    private List<Byte> receivedBytes = new ArrayList<>();
    /**
     * Holds at most one entry: the last notified steady key, mapped to its time in milliseconds as
     * a string.
     */
    private Map<String, String> lastMeasureTimes = new HashMap<>();

    /**
     * Clearing before the put means only a repeat of the immediately preceding notified value can
     * be suppressed.
     */
    private void saveAndNotify(Map<String, String> lastMaps, String key, TapeMeasureResult result, Date date) {
        lastMaps.clear();
        lastMaps.put(key, String.valueOf(date.getTime()));
        callback.onMeasureResult(result);
    }


    /**
     * Only lists of exactly 20 bytes pass, so a tail that arrives after too many buffered bytes
     * fails here.
     */
    private boolean isValidFrame(List<Byte> recieveDatas) {
        if (recieveDatas.size() != 20) return false;
        return recieveDatas.get(0) == '*' && recieveDatas.get(19) == '\n';
    }

    /**
     * Returns the first matching index, or -1 when the key is absent or the array is empty.
     */
    private int indexOf(byte[] datas, byte key) {
        if (datas.length > 0) {
            for (int i = 0; i < datas.length; i++) {
                if (datas[i] == key) {
                    return i;
                }
            }
        }
        return -1;
    }

    private boolean isFullFrame(byte[] datas) {
        if (datas.length == 20 && datas[0] == '*' && datas[19] == '\n') {
            return true;
        }
        return false;
    }


    @Override
    public void onDataReceived(UUID characteristicUuid, byte[] rawData) {
        if (rawData == null || rawData.length == 0) return;
        // Stays empty unless a whole frame is produced below, and that is what the final length
        // check tests.
        byte[] datas = new byte[0];
        //如果是完整的有效帧数据，则直接解析
        if (isFullFrame(rawData)) {
            datas = new byte[20];
            System.arraycopy(rawData, 0, datas, 0, 20);
            // A self-contained frame supersedes any partial frame left in the buffer.
            receivedBytes.clear();
        }
        //包含帧头的处理
        else if (rawData[0] == '*' && !(rawData.length > 20 && rawData[19] == '\n')) {
            //包含帧头的分包数据（无帧尾）
            receivedBytes.clear();
            // The packet starts with a head but is not a whole frame, for example 12 bytes
            // beginning with '*', or more than 20 bytes without '\n' at index 19. It is stored
            // whole as a new partial frame, replacing the old one.
            for (int i = 0; i < rawData.length; i++) {
                receivedBytes.add(rawData[i]);
            }
            return;
        }
        //不包含帧头、包含帧尾处理
        else {
            // A packet starting with '*' that reaches here is longer than 20 bytes with '\n' at
            // index 19, so its tail is fixed at 19 and the old buffer is dropped. Otherwise the
            // first '\n' is searched for, giving -1 if there is none.
            int endIndex = rawData[0] == '*' ? 19 : indexOf(rawData, (byte) '\n');
            if (rawData[0] == '*') receivedBytes.clear();
            // A tail completes a frame only if a head is buffered or the packet starts with one;
            // otherwise the packet is ignored and the buffer kept.
            if ((!(receivedBytes.isEmpty()) || rawData[0] == '*') && endIndex >= 0) {
                //从零开始到帧尾(拼包)
                for (int i = 0; i <= endIndex; i++) {
                    // Example: 12 buffered bytes plus a packet with '\n' at index 7 gives 12 + 8 =
                    // 20 bytes, which is a valid frame.
                    receivedBytes.add(rawData[i]);
                }
                //只从零开始到帧尾校验判断数据是否符合规范
                if (!isValidFrame(receivedBytes)) {
                    //如果不符合规范，就不要了
                    receivedBytes.clear();
                    // A wrong length or a wrong head/tail pair discards both the buffer and the
                    // rest of this packet.
                    return;
                }
                //完全符合规范可以处理的数据
                datas = new byte[20];
                // The size is exactly 20 here, so the copy fills datas completely.
                for (int i = 0; i < receivedBytes.size(); i++) {
                    datas[i] = receivedBytes.get(i);
                }
                receivedBytes.clear();
                //如果符合条件的数据多余一帧，则需要把多余数据装载起来
                if (rawData.length > endIndex + 1) {
                    //把剩余的数据拼完一帧
                    if (rawData[endIndex + 1] == '*') {
                        // Bytes after the tail that start with '*' become the next partial frame
                        // and wait for a later packet's tail.
                        for (int i = endIndex + 1; i < rawData.length; i++) {
                            receivedBytes.add(rawData[i]);
                        }
                    } else {
                        receivedBytes.clear();//如果后面的数据不是以帧头为开始，则全部舍弃
                    }
                }
            }
        }

        // Reached for a frame taken whole or completed by reassembly.
        if (datas.length == 20) {
            BleLog.logDebug("解析的数据：" + BleLog.toHexString(datas));
            if (datas[0] != '*') {
                BleLog.logDebug(tag, "协议错误，智能卷尺测量失败");
                return;
            }
            // Byte 15 set to '1' is a reset flag, and no result is built for such a frame.
            if (datas[15] == '1') {
                callback.onReset();
                return;
            }
            int unit;
            byte unitByte = datas[18];
            //设备测量是否稳定（0x53 即 'S'）
            boolean isDeviceSteady;
            // Byte 17 marks steadiness, and byte 18 carries the unit: 'M' gives 0 and 'I' gives 1.
            if ((datas[17] & 0xff) == 0x53) {
                isDeviceSteady = true;
            } else {
                isDeviceSteady = false;
            }

            // Bytes 1 to 5 become ten uppercase hex digits, which TapeUnitUtils parses into the
            // length for the chosen unit.
            String mac = String.format("%02X%02X%02X%02X%02X", datas[1], datas[2], datas[3], datas[4], datas[5]);
            //根据单位字符得出单位类型
            if (unitByte == 'M') {
                unit = 0;
            } else if (unitByte == 'I') {
                unit = 1;
            } else {
                BleLog.logDebug(tag, "未识别的测量单位");
                // An unknown unit byte falls back to 0 instead of dropping the frame.
                unit = 0;
            }
            // 测量时间
            Date dt = Calendar.getInstance().getTime();
            // A fresh result is built for each frame, stamped with the user profile and the local
            // time of parsing.
            measureResult = new TapeMeasureResult();
            measureResult.setUserId(tapeUser.getUserId());
            measureResult.setGender(tapeUser.getGender());
            measureResult.setBirthday(tapeUser.getBirthday());
            measureResult.setHeight(tapeUser.getHeight());
            measureResult.setMeasureTime(dt);
            measureResult.setUnit(unit);
            measureResult.setLength(TapeUnitUtils.parseLength(mac, unit));
            measureResult.setSteady(isDeviceSteady);

            if (isDeviceSteady) {
                String key;
                if (unit == 1) {
                    // For unit 1 the key is the converted value, so keys are compared in that
                    // converted form.
                    key = String.valueOf(TapeUnitUtils.convertInchValue(TapeUnitUtils.parseLength(mac, unit)));
                } else {
                    key = String.valueOf(TapeUnitUtils.parseLength(mac, unit));
                }

                //判断是否上次测量数据为空
                if (lastMeasureTimes.isEmpty()) {
                    saveAndNotify(lastMeasureTimes, key, measureResult, dt);
                } else {
                    //两次数据不一致，或两次测量间隔不小于0.9秒
                    if (lastMeasureTimes.get(key) == null) {
                        // A different key counts as a new value and is reported at once, even
                        // within 900 ms.
                        saveAndNotify(lastMeasureTimes, key, measureResult, dt);
                    } else {
                        // Example: key "12.5" is notified at 1000 ms. The same key at 1500 ms is
                        // 500 ms later and is dropped. At 1950 ms it is 950 ms later, so it is
                        // sent and 1950 becomes the new reference.
                        if (dt.getTime() - Long.parseLong(lastMeasureTimes.get(key)) >= 900) {
                            saveAndNotify(lastMeasureTimes, key, measureResult, dt);
                        } else {
                            BleLog.logDebug(tag, "测量数据为重复数据，丢弃数据");
                        }
                    }
                }
            } else {
                // Unsteady readings always pass through and leave lastMeasureTimes unchanged.
                callback.onMeasureResult(measureResult);
            }
        }
    }

}
