package com.torravel.foreign.wrist.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.lib.ble.profile.service.BleProfileConstants;

/**
 * Hands the state in "action_ble_state" broadcasts ("extra_ble_state") to the handler as its message code;
 * the band's ready state (BleProfileConstants.STATE_CONNECTED) is the handler's "band ready", 9.
 */
public class BleStateReceiver extends BroadcastReceiver {
    public static final int STATE_BLE_HAS_READY = 9;
    private final Handler handler;

    public BleStateReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"action_ble_state".equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra("extra_ble_state", -1);
        handler.sendEmptyMessage(state == BleProfileConstants.STATE_CONNECTED ? STATE_BLE_HAS_READY : state);
    }
}
