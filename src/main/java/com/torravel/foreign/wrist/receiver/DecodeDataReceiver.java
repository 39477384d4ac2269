package com.torravel.foreign.wrist.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.response.BindPhoneInfo;
import com.health.app.data.repository.WristDataRepositoryImpl;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.UserManager;

import app.core.common.base.util.log.LogUtils;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import selnerex.core.data.decoder.WristSportDataDecoder;

/**
 * Takes the packets the band notifies ("action_decode_data", bytes in "extra_decode_data"). Byte 0
 * names the category of WristSportDataDecoder a packet belongs to (1 overall sport, 2 sleep,
 * 3 heart rate, 4 walking, 5 running, 6 ball games, 7 fitness, 8 swimming); a packet of category
 * 0 ends the band's sync: the days decoded are stored for the signed-in user, the wrist screens
 * are told to refresh ("broadcast_refresh") and the days not yet on the server go up. The band's
 * answer to 1010 (0x10, the code 0x03 0xF2, then the id of the account the band is bound to, in
 * ASCII, none for a new band) goes to the wrist handler as BIND_PHONE_CODE with this account's id.
 */
public class DecodeDataReceiver extends BroadcastReceiver {
    private final Handler handler;
    private WristSportDataDecoder decoder;

    public DecodeDataReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"action_decode_data".equals(intent.getAction())) {
            return;
        }
        byte[] data = intent.getByteArrayExtra("extra_decode_data");
        LogUtils.d("DecodeDataReceiver", "packet of " + (data == null ? 0 : data.length) + " bytes");
        if (data == null || data.length < 3) {
            return;
        }
        long userId = UserManager.INSTANCE.getUserId();
        if (decoder == null) {
            decoder = new WristSportDataDecoder(new WristBleUser(String.valueOf(userId)));
        }
        switch (data[0]) {
            case 0x00:
                WristDataRepositoryImpl.INSTANCE.saveHealthData(String.valueOf(userId), decoder.takeHealthDataList());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("broadcast_refresh").putExtra("key_is_connect", true));
                Completable.fromAction(() -> WristDataRepositoryImpl.INSTANCE.uploadUnsynced(userId))
                        .subscribeOn(Schedulers.io())
                        .subscribe(() -> { }, e -> LogUtils.e("DecodeDataReceiver", "upload failed: " + e.getMessage()));
                break;
            case 0x01:
                decoder.decodeSportData(data);
                break;
            case 0x02:
                decoder.decodeSleepData(data);
                break;
            case 0x03:
                decoder.decodeHeartRateData(data);
                break;
            case 0x04:
                decoder.decodeWalkData(data);
                break;
            case 0x05:
                decoder.decodeRunningData(data);
                break;
            case 0x06:
                decoder.decodeBallData(data);
                break;
            case 0x07:
                decoder.decodeFitnessData(data);
                break;
            case 0x08:
                decoder.decodeSwimData(data);
                break;
            case 0x10:
                String boundTo = new String(data, 3, data.length - 3, java.nio.charset.StandardCharsets.US_ASCII);
                handler.obtainMessage(MainActivity.BIND_PHONE_CODE, new BindPhoneInfo(String.valueOf(userId), boundTo)).sendToTarget();
                break;
            default:
                break;
        }
    }
}
