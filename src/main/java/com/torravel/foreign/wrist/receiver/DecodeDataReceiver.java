package com.torravel.foreign.wrist.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.core.common.base.util.log.LogUtils;

/**
 * Takes the packets the band notifies ("action_decode_data", bytes in "extra_decode_data"). No
 * packet format is known on this side, so each is only logged; the handler gets none.
 */
public class DecodeDataReceiver extends BroadcastReceiver {
    private final Handler handler;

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
    }
}
