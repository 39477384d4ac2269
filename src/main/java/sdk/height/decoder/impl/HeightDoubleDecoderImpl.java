/*
 * Runs a Bluetooth exchange that sets up a device's Wi-Fi. setWifiConfig checks the Wi-Fi name,
 * password, server URL, FOTA URL and encryption key, stores each value as a list of chunks and
 * starts the first step. onDataReceived then moves one step on for each device reply. Each field
 * is sent as a start command carrying its chunk count, then as numbered chunks, and the key goes
 * last. Each device reply code is the sent command plus one: 0x60 is answered by 0x61, and 0x62 by
 * 0x63. wifiIndex counts name and password chunks, and packetIndex counts server and FOTA URL
 * chunks. The same entry point also rebuilds Base64 Wi-Fi info sent by the device and reads device
 * info frames.
 */
package sdk.height.decoder.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;
import com.dravanex.qnheightdecoder.model.HeightWifiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import sdk.core.height.decoder.HeightDecoder;
import sdk.core.height.decoder.HeightWifiDecoderCallback;
import sdk.core.height.util.HeightUtils;

public class HeightDoubleDecoderImpl implements HeightDecoder {

    private final String TAG = "HeightDoubleDecoderImpl";
    /**
     * Holds 0x56 payloads in arrival order until the frame whose sequence nibble equals its total
     * arrives. It is cleared when the count does not match and on every 0x12 device info frame.
     */
    public ConcurrentLinkedQueue<byte[]> receivedPackets = new ConcurrentLinkedQueue<>();
    private HeightUser user;
    private HeightWifiDecoderCallback callback;
    private ArrayList<byte[]> wifiNamePackets;
    private ArrayList<byte[]> wifiPasswordPackets;
    private ArrayList<byte[]> fotaUrlPackets;
    private ArrayList<byte[]> serverUrlPackets;
    private HeightMeasureResult measureResult;
    /**
     * Number of server or FOTA URL chunks already sent in the current phase. It is the zero-based
     * index of the next chunk, and that number plus one is the sequence number written to the
     * device.
     */
    private int packetIndex;
    /**
     * Same role for name and password chunks. Zero means no chunk of the current field has been
     * sent yet, so acknowledgements that arrive while it is zero are ignored.
     */
    private int wifiIndex;
    private String encryptKey;
    private Handler handler;
    /**
     * Sends of the Wi-Fi start command still allowed before the attempt is reported as failed.
     */
    private int retryCount;
    private Runnable retryRunnable;
    private static final long DELAY_MS = 2000;

    public HeightDoubleDecoderImpl(HeightUser user, HeightWifiDecoderCallback callback) {
        this.user = user;
        this.callback = callback;
        // Posts to the main looper, so the retry runnable always runs on the main thread, DELAY_MS
        // apart.
        handler = new Handler(Looper.getMainLooper());
        retryCount = 3;
        packetIndex = 0;
        // Sends start command 96 (0x60) with the name chunk count and posts itself again. With
        // retryCount at 3 it sends at 0, 2000 and 4000 ms, which leaves 0. At 6000 ms it reports
        // exception 1242 and state 21 instead. Any 0x61 reply removes it.
        retryRunnable = new Runnable() {
            @Override
            public void run() {
                if (retryCount <= 0) {
                    BleLog.logError(TAG, "已经发送了三次启动wifi配网的命令了");
                    callback.onException(1242);
                    callback.onConnectionState(21);
                    return;
                }
                // Name chunking restarts at every attempt, so a reply to a late resend still
                // begins at chunk one.
                wifiIndex = 0;
                byte[] daa = HeightUtils.buildCommand(96, wifiNamePackets.size());
                callback.writeData(daa);
                retryCount--;
                BleLog.logDebug(
                    TAG, "发送开启wifi配网命令");
                handler.postDelayed(this, DELAY_MS);
            }
        };
    }

    /**
     * 蓝牙协议入口
     */
    @Override
    public void onDataReceived(UUID uuid, byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        // The first byte selects the reply type. Replies that carry a result keep it in data[2],
        // where 1 means success; frames shorter than 3 bytes are skipped.
        byte head = data[0];
        int deviceType;
        switch (head) {
            case 0x58:
                callback.onWifiConfigStart();
                break;
            case 0x61: //启动wifi配网的响应
                // Any 0x61 stops the retries and restores the count, even one too short to carry a
                // result.
                retryCount = 3;
                handler.removeCallbacks(retryRunnable);
                if (data.length < 3) {
                    break;
                }
                int result = data[2] & 0xff;
                if (result == 1) {
                    sendWifiField(true);
                } else {
                    callback.onConnectionState(21);
                    callback.onException(1243);
                }
                break;
            case 0x63: //wifi名称设置的响应
                // After the last name chunk, wifiIndex equals the list size. With 3 chunks, the
                // acks to chunks 1 and 2 send the next chunk. The ack to chunk 3 finds 3 >= 3 and
                // starts the password phase: command 100 (0x64) with the password chunk count,
                // which may be 0.
                if (wifiNamePackets != null && wifiIndex != 0) {
                    if (wifiIndex >= wifiNamePackets.size()) {
                        BleLog.logDebug(
                            TAG, "发送设置wifi名字的命令完成");
                        if (wifiPasswordPackets != null) {
                            wifiIndex = 0;
                            byte[] dac = HeightUtils.buildCommand(100, wifiPasswordPackets.size());
                            callback.writeData(dac);
                        } else {
                            callback.onConnectionState(21);
                            callback.onException(1243);
                        }
                    } else {
                        sendWifiField(true);
                    }
                }
                break;
            case 0x12: //设备信息
                // Bytes read are: type at 2, internal model as an unsigned short from 9 and 10,
                // scale and module versions at 11 and 12, and hardware version from 13 and 14.
                // This needs at least 15 bytes.
                int len = data.length;
                if (len < 15) {
                    BleLog.logDebug(TAG,
                        "数据长度异常，不进行测量数据的解析,data=" + BleLog.toHexString(data));
                } else {
                    String deviceInternalModel = String.valueOf(HeightUtils.toUnsignedShort(data[9], data[10]));
                    deviceType = data[2] & 0xff;
                    int scaleVersion = data[11] & 0xff;
                    int moduleVersion = data[12] & 0xff;
                    int hardwareVersion = HeightUtils.toUnsignedShort(data[13], data[14]);
                    BleLog.logDebug(TAG,
                        "deviceType=" + deviceType + "," + "scaleVersion=" + scaleVersion + "," + "moduleVersion=" + moduleVersion + "," +
                            "hardwareVersion=" + hardwareVersion + "," + "deviceInternalModel=" + deviceInternalModel);
                    callback.sendUserCommand(deviceType);
                    callback.onWifiConnected();
                    // Drops any partly received Wi-Fi info fragments.
                    receivedPackets.clear();
                }
                break;
            case 0x56: //接收WiFi信息
                if (data.length < 4) {
                    break;
                }
                byte cIndex = data[1];
                // data[2] = 0x22 gives total 2 and seq 2, so this is the last frame. onProgress
                // receives the whole byte, 34.
                int total = (data[2] >> 4) & 0x0F; // 高4位
                int seq = data[2] & 0x0F; // 低4位
                // The payload starts at byte 3 and stops one byte before the end. A 10-byte frame
                // yields 6 bytes, indices 3 to 8.
                byte[] wifiDataContent = new byte[data.length - 4];
                System.arraycopy(data, 3, wifiDataContent, 0, wifiDataContent.length);
                receivedPackets.offer(wifiDataContent);
                callback.onProgress(data[2] & 0xff);
                if (total == seq) {
                    StringBuilder wifiInfoBase64 = new StringBuilder();
                    // The pieces are joined only when the queue holds exactly total of them, in
                    // arrival order rather than by seq, and the result is Base64-decoded.
                    // Otherwise every held piece is discarded and nothing is reported.
                    if (!receivedPackets.isEmpty() && receivedPackets.size() == total) {
                        List<Byte> bytes = new ArrayList<>();
                        for (int i = 0; i < total; i++) {
                            byte[] it = receivedPackets.poll();
                            for (int j = 0; j < it.length; j++) {
                                bytes.add(it[j]);
                            }
                        }
                        byte[] not = new byte[bytes.size()];
                        Byte[] abc = bytes.toArray(new Byte[bytes.size()]);
                        for (int i = 0; i < abc.length; i++) {
                            not[i] = abc[i];
                        }
                        wifiInfoBase64.append(new String(Base64.decode(not, Base64.NO_WRAP)));
                    } else {
                        receivedPackets.clear();
                    }
                    if (!TextUtils.isEmpty(wifiInfoBase64.toString())) {
                        HeightWifiInfo wifiInfo = new HeightWifiInfo();
                        wifiInfo.setIndex(cIndex);
                        wifiInfo.setContent(wifiInfoBase64.toString());
                        callback.onWifiInfoReceived(wifiInfo);
                        BleLog.logDebug(
                            TAG, "收到WiFi信息：" + wifiInfo);
                    }
                }
                break;
            case 0x67: //wifi密码设置的响应
                if (wifiPasswordPackets != null && wifiIndex != 0) {
                    // This also covers an empty password. Its list is empty, one frame with no
                    // payload is sent, and wifiIndex becomes 1, which is greater than size 0.
                    if (wifiIndex == wifiPasswordPackets.size() || wifiIndex > wifiPasswordPackets.size()) {
                        BleLog.logDebug(
                            TAG, "发送设置wifi秘钥命令完成");
                        callback.onConnectionState(30);

                        // packetIndex is shared by the server and FOTA phases, so it is reset
                        // before command 104 (0x68) announces the server URL chunk count.
                        packetIndex = 0;
                        byte[] dac = HeightUtils.buildCommand(104, serverUrlPackets.size());
                        callback.writeData(dac);

                        BleLog.logDebug(
                            TAG, "启动服务器配置的命令");
                    } else {
                        sendWifiField(false);
                    }
                }
                break;
            case 0x65: //启动wifi密码设置的响应
                if (data.length < 3) {
                    break;
                }
                int result1 = data[2] & 0xff;
                if (result1 == 1) {
                    sendWifiField(false);
                } else {
                    callback.onConnectionState(21);
                    callback.onException(1243);
                }
                break;
            case 0x69: //启动serverURL设置
                if (data.length < 3) {
                    break;
                }
                int result2 = data[2] & 0xff;
                if (result2 == 1) {
                    sendServerUrl();
                } else {
                    BleLog.logDebug(TAG, "server ip设置失败");
                    callback.onConnectionState(31);
                    callback.onException(1243);
                }
                break;
            case 0x6b: //serverURL设置
                if (serverUrlPackets != null && packetIndex != 0) {
                    if (packetIndex == serverUrlPackets.size()) {
                        // Resetting here lets the FOTA phase, started by command 110 (0x6e), begin
                        // its chunks at index 0.
                        packetIndex = 0;
                        BleLog.logDebug(
                            TAG, "serverURL数据发送完成");
                        byte[] dac = HeightUtils.buildCommand(110, fotaUrlPackets.size());
                        callback.writeData(dac);
                    } else {
                        sendServerUrl();
                    }
                }
                break;
            case 0x6f: //启动fotaURL
                if (data.length < 3) {
                    break;
                }
                int result4 = data[2] & 0xff;
                if (result4 == 1) {
                    sendFotaUrl();
                } else {
                    BleLog.logDebug(TAG, "启动fotaurl设置失败");
                    callback.onConnectionState(31);
                    callback.onException(1243);
                }
                break;
            case 0x71: //fotaURL数据发送
                if (fotaUrlPackets != null && packetIndex != 0) {
                    if (packetIndex == fotaUrlPackets.size()) {
                        packetIndex = 0;
                        BleLog.logDebug(
                            TAG, "fotaurl数据发送完成");
                        // The last step is command 114 (0x72) with sequence 1 and the encryption
                        // key bytes.
                        byte[] daa = HeightUtils.buildCommand(114, 1, HeightUtils.toIntArray(
                            HeightUtils.stringToBytes(encryptKey)));
                        callback.writeData(daa);
                        BleLog.logDebug(
                            TAG, "发送服务器加密密钥命令");
                    } else {
                        sendFotaUrl();
                    }
                }
                break;
            case 0x73: //加密秘钥设置
                if (data.length < 3) {
                    break;
                }
                int result5 = data[2] & 0xff;
                if (result5 == 1) {
                    // A successful 0x73 reply is the final step of the configuration, reported as
                    // state 32.
                    callback.onConnectionState(32);
                    BleLog.logDebug(TAG, "加密密钥设置成功");
                    BleLog.logDebug(
                        TAG, "WIFI服务器配置完成");
                } else {
                    BleLog.logDebug(TAG, "加密密钥设置失败");
                    callback.onConnectionState(31);
                    callback.onException(1243);
                }
                break;
            case 0x74: //连接热点
                if (data.length < 3) {
                    break;
                }
                int result6 = data[2] & 0xff;
                // The hotspot result is echoed back to the device as command 117 (0x75), with 1 on
                // success and 0 on failure.
                if (result6 == 1) {
                    callback.onConnectionState(22);
                    byte[] dac75 = HeightUtils.buildCommand(117, 1);
                    callback.writeData(dac75);
                } else {
                    BleLog.logDebug(TAG, "秤端连接热点失败");
                    byte[] dac75 = HeightUtils.buildCommand(117, 0);
                    callback.writeData(dac75);
                    callback.onException(1243);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Checks the input in this order: null name (state 201), name over 32 characters (201),
     * password over 64 bytes (202), empty server URL (26), empty FOTA URL (28), empty key (29). On
     * the first failure it returns false after reporting that state. Otherwise it stores the chunk
     * lists and key, resets the counters, reports state 20, posts the start runnable at once and
     * returns true. The device replies then drive every later step.
     */
    public boolean setWifiConfig(HeightWifiInfo wifiInfo) {
        String ssid = wifiInfo.getWifiName();
        String password = wifiInfo.getWifiPassword();
        String serverUrl = wifiInfo.getServerUrl();
        String fotaUrl = wifiInfo.getFotaUrl();
        String encryptKey = wifiInfo.getEncryptKey();
        BleLog.logDebug(TAG,
            "设置的wifi名称为：" + ssid);
        // Only whether a password is set is logged, never its value.
        BleLog.logDebug(TAG,
            "设置的wifi密码为：" + (TextUtils.isEmpty(password) ? "" : "******"));
        BleLog.logDebug(TAG,
            "设置的serverUrl:" + serverUrl);
        BleLog.logDebug(TAG,
            "设置的fotaUrl:" + fotaUrl);

        if (ssid == null) {
            BleLog.logDebug(TAG, "WIFI名称为空，不能设置");
            callback.onConnectionState(201);
            return false;
        }

        //wifi密码
        byte[] password1;
        if (TextUtils.isEmpty(password)) {
            password1 = new byte[0];
        } else {
            password1 = HeightUtils.stringToBytes(password);
        }
        //wifi名称base64
        byte[] ssid1 = HeightUtils.stringToBytes(Base64.encodeToString(ssid.getBytes(), Base64.NO_WRAP));
        if (wifiInfo.getWifiName().length() > 32) {
            BleLog.logDebug(TAG, "WIFI名称超过32位");
            callback.onConnectionState(201);
            return false;
        }

        if (password1.length > 64) {
            BleLog.logDebug(TAG, "WIFI密钥超过64位");
            callback.onConnectionState(202);
            return false;
        }

        if (TextUtils.isEmpty(serverUrl)) {
            BleLog.logDebug(TAG, "WIFI配置服务器地址为空");
            callback.onConnectionState(26);
            return false;
        }

        if (TextUtils.isEmpty(fotaUrl)) {
            BleLog.logDebug(TAG, "WIFI配置OTA地址为空");
            callback.onConnectionState(28);
            return false;
        }

        if (TextUtils.isEmpty(encryptKey)) {
            BleLog.logDebug(TAG, "WIFI配置加密密钥为空");
            callback.onConnectionState(29);
            return false;
        }
        // Every field is chunked with the same arguments (16, 16). The chunk count of each list is
        // what its start command announces.
        wifiNamePackets = HeightUtils.splitData(ssid1, 16, 16);
        if (password1.length > 0) {
            wifiPasswordPackets = HeightUtils.splitData(password1, 16, 16);
        } else {
            wifiPasswordPackets = new ArrayList<>();
        }

        // The local variable hides the field, so the key is stored explicitly for the 0x71 step.
        this.encryptKey = encryptKey;

        byte[] serverUrl1 = HeightUtils.stringToBytes(serverUrl);
        byte[] fotaUrl1 = HeightUtils.stringToBytes(fotaUrl);

        ArrayList<byte[]> serverUrlPackets = HeightUtils.splitData(serverUrl1, 16, 16);
        ArrayList<byte[]> fotaUrlPackets = HeightUtils.splitData(fotaUrl1, 16, 16);
        this.serverUrlPackets = serverUrlPackets;
        this.fotaUrlPackets = fotaUrlPackets;

        // Counters are reset so that a second call starts from the first chunk and with a full set
        // of retries.
        wifiIndex = 0;
        packetIndex = 0;
        retryCount = 3;
        callback.onConnectionState(20);
        handler.post(retryRunnable);
        return true;
    }

    /**
     * Sends the chunk at wifiIndex as command 0x62 for the name or 0x66 for the password, with
     * sequence wifiIndex + 1. An empty list sends a frame carrying only that sequence. An index
     * past the end, or a null list, logs an error, sends nothing and leaves wifiIndex unchanged.
     */
    private void sendWifiField(boolean isName) {
        byte[] bArray = null;
        int command;
        ArrayList<byte[]> packets;
        if (isName) {
            command = 0x62;
            packets = wifiNamePackets;
            BleLog.logDebug(
                TAG, "发送设置wifi名称命令");
        } else {
            command = 0x66;
            packets = wifiPasswordPackets;
            BleLog.logDebug(
                TAG, "发送设置wifi密码命令");
        }
        if (packets != null) {
            if (!packets.isEmpty()) {
                if (wifiIndex > packets.size() - 1) {
                    BleLog.logDebug(
                        TAG, "构建WIFI配网命令条数异常");
                    return;
                } else {
                    byte[] daa = packets.get(wifiIndex);
                    int[] bArray1 = HeightUtils.toIntArray(daa);
                    bArray = HeightUtils.buildCommand(command, wifiIndex + 1, bArray1);
                }
            } else {
                bArray = HeightUtils.buildCommand(command, wifiIndex + 1);
            }
        } else {
            BleLog.logDebug(
                TAG, "构建WIFI配网命令数据异常");
            return;
        }

        // The counter is increased before the write, so the acknowledgement handler compares the
        // number of chunks already sent against the list size.
        wifiIndex++;

        callback.writeData(bArray);
    }

    @Override
    public void setUser(HeightUser heightUser) {
        this.user = heightUser;
    }

    /**
     * Server URL counterpart of sendWifiField: command 106 (0x6a) with sequence packetIndex + 1.
     * Unlike the Wi-Fi fields, a null or empty list sends nothing.
     */
    private void sendServerUrl() {
        BleLog.logDebug(TAG,
            "发送设置server URL命令");
        if (serverUrlPackets != null && !serverUrlPackets.isEmpty()) {
            if (packetIndex > serverUrlPackets.size() - 1) {
                BleLog.logDebug(
                    TAG, "构建配置服务器命令条数异常");
                return;
            } else {
                byte[] daa = serverUrlPackets.get(packetIndex);
                int[] bArray = HeightUtils.toIntArray(daa);
                byte[] dac = HeightUtils.buildCommand(106, packetIndex + 1, bArray);
                packetIndex++;
                callback.writeData(dac);
            }
        } else {
            BleLog.logDebug(TAG,
                "构建配置服务器命令数据异常");
            return;
        }
    }

    /**
     * FOTA URL counterpart, using command 112 (0x70). It relies on packetIndex having been reset
     * to 0 when the server URL phase ended.
     */
    private void sendFotaUrl() {
        BleLog.logDebug(TAG,
            "发送设置FOTA URL命令");
        if (fotaUrlPackets != null && !fotaUrlPackets.isEmpty()) {
            if (packetIndex > fotaUrlPackets.size() - 1) {
                BleLog.logDebug(
                    TAG, "构建配置FOTA URL命令条数异常");
                return;
            } else {
                byte[] daa = fotaUrlPackets.get(packetIndex);
                int[] bArray = HeightUtils.toIntArray(daa);
                byte[] dac = HeightUtils.buildCommand(112, packetIndex + 1, bArray);
                packetIndex++;
                callback.writeData(dac);
            }
        } else {
            BleLog.logDebug(TAG,
                "构建配置FOTA URL命令数据异常");
            return;
        }
    }
}
