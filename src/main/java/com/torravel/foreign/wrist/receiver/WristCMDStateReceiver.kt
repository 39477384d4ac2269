/*
 * Handles the "action_cmd_state" broadcasts sent after a command goes to the wrist device and
 * reports the result to one optional listener. A state of 1 means sending finished, and only a
 * failure is reported then. A state of 2 means the device answered, and either success or failure
 * is reported. Missing extras default to false or 0, so a broadcast without a state is ignored.
 */
package com.torravel.foreign.wrist.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.core.common.base.util.log.LogUtils

//手环发命令后监听
class WristCMDStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        if (intent.action == "action_cmd_state") {
            //命令是否成功
            val isCmdSuccess = intent.getBooleanExtra("extra_cmd_state_issuc", false)
            val state = intent.getIntExtra("extra_cmd_state_type", 0)
            // The command type goes to both callbacks and is 0 when the extra is missing.
            val responseType = intent.getIntExtra("extra_wrist_cmd_type", 0)
            if (state == 1) {
                //发送完成，只有失败发送失败的消息

                if (!isCmdSuccess) {
                    onCMDStateListener?.onCmdFail(responseType)

                    LogUtils.log("WristCMDStateReceiver", "发送命令失败" + responseType)
                }
            } else if (state == 2) {
                //设备应答
                if (isCmdSuccess) {
                    LogUtils.log("WristCMDStateReceiver", "发送命令成功" + responseType)
                    // Only success passes the whole intent on, so the listener can read the
                    // device's reply extras.
                    onCMDStateListener?.onCmdSuccess(responseType, intent)
                } else {
                    LogUtils.log("WristCMDStateReceiver", "发送命令失败" + responseType)
                    onCMDStateListener?.onCmdFail(responseType)
                }
            }
        }
    }

    /**
     * When this is null, results are only logged.
     */
    var onCMDStateListener: OnCMDStateListener? = null
    interface OnCMDStateListener {
        fun onCmdSuccess(type: Int, intent: Intent?)
        fun onCmdFail(cmdreType: Int)

    }
}
