package com.torravel.foreign.wrist.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Hands the state in "action_ble_state" broadcasts ("extra_ble_state") to the handler as its message code.
 */
public class BleStateReceiver extends BroadcastReceiver {
    private final Handler handler;

    public BleStateReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"action_ble_state".equals(intent.getAction())) {
            return;
        }
        handler.sendEmptyMessage(intent.getIntExtra("extra_ble_state", -1));
    }
}
