/*
 * Runs scale Wi-Fi provisioning as a command-and-acknowledgement exchange. startWifiConfig checks
 * the SSID and password, splits them into chunks, stores them with the modes and posts
 * sendRunnable. sendRunnable sends command 96 with the SSID chunk count and reposts itself every
 * 400 ms for up to three tries. onDataReceived moves on with each reply type: 97 starts the SSID
 * chunks (98), 99 acknowledgements send the next chunk or then command 100, 101 and 103 drive the
 * password chunks (102), and 104 reports the result and is answered with 105. chunkIndex is shared
 * by both chunk lists and is reset between them.
 */
package sdk.scale.ble.decoder.dual;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.ArrayList;
import java.util.UUID;

import sdk.scale.ble.constant.BleConst;
import sdk.scale.ble.decoder.CmdBuilder;
import sdk.scale.ble.util.ByteUtils;
import sdk.scale.common.log.Logger;

public class DoubleDecoderImpl extends BaseDecoder implements sdk.scale.ble.wifi.WifiConfigurable {

    private int encryptMode;
    private int securityMode;
    private static final long RETRY_DELAY_MS = 400L;
    /**
     * Attempts left for the start command; reset to 3 when setup starts and when the scale
     * acknowledges it.
     */
    private int retryCount = 3;
    private ArrayList<byte[]> ssidChunks;
    private ArrayList<byte[]> passwordChunks;
    /**
     * Count of chunks already sent from the current list. sendChunk reads the chunk at this index
     * and then increments it, so after the second of 2 chunks it equals 2, which the 99 and 103
     * handlers compare with the list size.
     */
    private int chunkIndex;
    private static final String TAG = "DoubleDecoderImpl";
    private Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            // After three sends with no 97 reply, setup is reported as failed with state 21 and
            // the reposting stops.
            if (retryCount <= 0) {
                Logger.log("已经发送了三次启动wifi配网的命令了");
                changeState(21);
                return;
            }
            chunkIndex = 0;
            byte[] data = CmdBuilder.buildCmd(96, ssidChunks.size());
            callback.writeData(null, data);
            retryCount--;
            // Reposting itself makes this a retry loop; a 97 reply removes the pending run.
            handler.postDelayed(sendRunnable, RETRY_DELAY_MS);
        }
    };

    public DoubleDecoderImpl(BleScale scale, BleUser u, DoubleDecoderCallback listener) {
        super(scale, u, listener);
    }


    /**
     * Sends the chunk at chunkIndex from the SSID list (command 98) or the password list (command
     * 102) with its 1-based position, so index 0 goes out as position 1.
     */
    private void sendChunk(UUID uuid, boolean isSsid) {
        int cmd;
        ArrayList<byte[]> chunks;
        if (isSsid) {
            cmd = 98;
            chunks = ssidChunks;
        } else {
            cmd = 102;
            chunks = passwordChunks;
        }
        if (chunks == null || chunks.isEmpty()) {
            Logger.e(TAG, "构建WIFI配网命令数据异常");
            return;
        }

        if (chunkIndex > chunks.size() - 1) {
            Logger.e(TAG, "构建WIFI配网命令条数异常");
            return;
        }

        int[] chunkData = ByteUtils.toIntArray(chunks.get(chunkIndex));
        byte[] data = CmdBuilder.buildCmd(cmd, ++chunkIndex, chunkData);
        callback.writeData(uuid, data);
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onDataReceived(UUID uuid, byte[] bytes) {
        super.onDataReceived(uuid, bytes);
        if (bytes == null) {
            return;
        }
        // A one-byte packet on the config characteristic is dropped before bytes[0] is read.
        if (uuid.equals(BleConst.CONFIG_CHARACTERISTIC_UUID) && bytes.length == 1) {
            return;
        }
        switch (bytes[0]) {
            case 97:
                retryCount = 3;
                handler.removeCallbacks(sendRunnable);
                // Byte 2 of the reply holds the result; any value other than 1 ends setup with
                // state 21.
                if (bytes[2] != 1) {
                    changeState(21);
                    return;
                }
                sendChunk(uuid, true);
                break;
            case 99:
                if (bytes[2] != 1) {
                    changeState(21);
                    return;
                }
                // A chunkIndex of 0 means no SSID chunk has been sent yet, so the acknowledgement
                // is ignored.
                if (ssidChunks == null || chunkIndex == 0) {
                    return;
                }
                if (chunkIndex == ssidChunks.size()) {
                    Logger.d(TAG, "发送所有设置wifi名字的命令");
                    if (passwordChunks == null || passwordChunks.isEmpty()) {
                        changeState(21);
                        return;
                    }
                    // Reset so that the password chunks start at index 0 once command 100 has
                    // announced their count with the security and encryption modes.
                    chunkIndex = 0;
                    byte[] data = CmdBuilder.buildCmd(100, passwordChunks.size(), securityMode, encryptMode);
                    callback.writeData(uuid, data);
                } else {
                    sendChunk(uuid, true);
                }
                break;
            case 101:
                if (bytes[2] != 1) {
                    changeState(21);
                    return;
                }
                sendChunk(uuid, false);
                break;
            case 104:
                if (bytes[2] != 1) {
                    changeState(21);
                } else {
                    changeState(22);
                }
                // The 105 acknowledgement echoes the result byte whether setup succeeded or
                // failed.
                byte[] ack = CmdBuilder.buildCmd(105, bytes[2]);
                callback.writeData(uuid, ack);
                break;
            case 103:
                if (bytes[2] != 1) {
                    changeState(21);
                    return;
                }
                if (passwordChunks == null || chunkIndex == 0) {
                    return;
                }
                // Nothing more is sent after the last password chunk is acknowledged; the 104
                // reply then carries the outcome.
                if (chunkIndex == passwordChunks.size()) {
                    Logger.d(TAG, "发送所有设置wifi秘钥的命令");
                } else {
                    sendChunk(uuid, false);
                }
                break;
            case 108:
                // Result 1 maps to state 24; any other value maps to 25.
                changeState(bytes[2] != 1 ? 25 : 24);
                break;
            case 18:
                // Packets shorter than 15 bytes are ignored. In longer ones, a set bit 7 of byte
                // 10 also means the packet is ignored; otherwise state 23 is reported.
                if (bytes.length < 15) {
                    return;
                }
                byte light = bytes[10];
                if (((light >> 7) & 0x01) == 1) {
                    return;
                }
                changeState(23);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean startWifiConfig(@NonNull String ssid, @NonNull String psw,
                              int securityMode, int encryptMode) {
        if (ssid == null) {
            // ssid必传
            changeState(201);
            return false;
        }
        // A null or empty password is replaced by an 8-character default so that it passes the 8
        // to 64 byte check below.
        if (TextUtils.isEmpty(psw)) {
            psw = "12345678";
        }
        // The limits apply to the byte length under the platform default charset, not to the
        // character count.
        byte[] ssidBytes = ssid.getBytes();
        byte[] pwdBytes = psw.getBytes();

        if (ssidBytes.length > 32) {
            // wifi ssid长度超过限制
            changeState(201);
            return false;
        }
        if (pwdBytes.length < 8 || pwdBytes.length > 64) {
            // wifi 密码长度限制
            changeState(202);
            return false;
        }
        ArrayList<byte[]> ssidChunks = ByteUtils.splitBytes(ssidBytes, 16, 16);
        ArrayList<byte[]> passwordChunks = ByteUtils.splitBytes(pwdBytes, 16, 16);

        this.ssidChunks = ssidChunks;
        this.passwordChunks = passwordChunks;
        this.securityMode = securityMode;
        this.encryptMode = encryptMode;
        // Reset so that each new setup gets three start attempts.
        retryCount = 3;

        changeState(20);
        handler.post(sendRunnable);
        return true;
    }
}
