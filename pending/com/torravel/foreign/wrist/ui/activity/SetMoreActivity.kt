package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.widget.RelativeLayout

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.torravel.foreign.base.ui.activity.KotlinBaseActivity
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.confirm.ConfirmDialogBuilder
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.receiver.CmdStateReceiver
import com.dravanex.runcobo.R

import app.core.common.data.storage.sp.SpHelper
import app.core.common.util.ui.ToastHelper
import app.core.common.wrist.command.CommandHelper
import app.core.common.wrist.mvp.presenter.setting.SetMorePresenter
import app.core.common.wrist.mvp.view.SetMoreView
import app.core.common.R as CommonR

class SetMoreActivity : KotlinBaseActivity()
        , SetMoreView {

    /**
     * Holds which switch was toggled last (ANTI_LOST_REMINDER or FIND_PHONE); it starts at -1
     * before any toggle.
     */
    private var index = -1

    var mHandler: Handler = MessageHandler()
    /**
     * Posted by startTimeout; handleResult removes it, so it only runs when no command state
     * arrives within 5000 ms.
     */
    val timeOutAction = Runnable {
        //超时
        ToastHelper.showToast(this@SetMoreActivity, R.string.wristbandSetFail)
        progressDialog.dismiss()
        //作为设置失败处理
        handleSwitchResult(index)
    }

    private val presenter by lazy { SetMorePresenter(this) }

    override val resId: Int
        get() = R.layout.activity_set_more

    override fun initViews() {
        initViews3()

        // On failure the toast is shown first, then cmdResult (2011, 2012 or 1007) decides which
        // setting is rolled back.
        mCMDStateReceiver.setListener(object : CmdStateReceiver.CmdStateListener {
            override fun onCmdSuccess(cmdResult: Int, b: Intent?) {
                handleResult(0)
            }

            override fun onCmdFailure(cmdResult: Int) {
                handleResult(R.string.wristbandSetFail)
                //作为设置失败处理
                handleSwitchResult(cmdResult)
            }
        })

        val filter = IntentFilter("action_cmd_state")

        // This registration is paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(context).registerReceiver(mCMDStateReceiver, filter)

        //获取当前已设置的状态
        presenter.loadSwitchStates()
    }

    /**
     * Needs at least two entries: index 0 is anti-lost, index 1 is find-phone.
     */
    override fun onFlags(flags: BooleanArray) {
        findViewById<SwitchButton>(CommonR.id.antiLostSwitch).isChecked = flags[0] //防丢
        findViewById<SwitchButton>(CommonR.id.findPhoneSwitch).isChecked = flags[1] //寻找手机
    }

    override val ctx: Context
        get() = this@SetMoreActivity

    override fun handleIntent(intent: Intent) {

    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mCMDStateReceiver)
        super.onDestroy()
    }

    /**
     * A resultCode of 0 means success and shows no toast. Any other value is used as a string
     * resource id. Cancelling the callback here keeps a late timeout from firing after a result
     * has arrived.
     */
    private fun handleResult(resultCode: Int) {
        progressDialog.dismiss()
        mHandler.removeCallbacks(timeOutAction)
        when (resultCode) {
            0 -> {
            }
            else -> ToastHelper.showToast(context, resultCode)
        }
    }

    //初始化 左上角标题ID
    private fun initViews3() {
        val actionbar = titleBar
        if (actionbar != null) {
            val context = actionbar.context
            val text = context.resources.getString(R.string.wristbandSetMore)
            actionbar.setTitleText(text)
        }

        findViewById<SwitchButton>(CommonR.id.antiLostSwitch).apply {
            setThemeColor(this@SetMoreActivity.themeColor)
            setChangeListener(object : SwitchButton.OnChangeListener {
                override fun onItemChanged(position: Int, isChecked: Boolean) {}

                override fun onChanged(isChecked: Boolean) {
                    startTimeout()
                    // Set before sending, so a timeout knows which switch was pending.
                    index = ANTI_LOST_REMINDER
                    presenter.setSwitchState(ANTI_LOST_REMINDER, isChecked)
                }
            })
        }

        findViewById<SwitchButton>(CommonR.id.findPhoneSwitch).apply {
            setThemeColor(this@SetMoreActivity.themeColor)
            setChangeListener(object : SwitchButton.OnChangeListener {
                override fun onItemChanged(position: Int, isChecked: Boolean) {}

                override fun onChanged(isChecked: Boolean) {
                    startTimeout()
                    index = FIND_PHONE
                    presenter.setSwitchState(FIND_PHONE, isChecked)
                }
            })
        }
        //点击跳转心率间隔界面
        findViewById<RelativeLayout>(CommonR.id.heartRateIntervalLayout).setOnClickListener {
            startActivity(NewHeartRateIntervalActivity.newIntent(context))
        }
        /**
         * 点击重启手环
         */
        findViewById<RelativeLayout>(CommonR.id.rebootDeviceLayout).setOnClickListener {
            ConfirmDialogBuilder()
                    .setMessage(context.resources.getString(R.string.rebootDeviceAlerts))
                    .setButtonTexts(context.resources.getString(R.string.cancel),
                            context.resources.getString(R.string.wristbandSetRebootTheDevice))
                    .setClickListener(object : BaseDialog.ConfirmListener {
                        override fun onConfirm() {
                            val spHelper = SpHelper.getInstance()
                            val editor = spHelper.getEditor()
                            // commit() writes synchronously, so the flag is stored before the
                            // reboot command is sent.
                            editor.putBoolean("key_cur_device_update_suc", true)
                            editor.commit()
                            //重启手环
                            CommandHelper.sendCommand(this@SetMoreActivity, 1007, true)
                        }
                    })
                    .setContext(context)
                    .build().show()
        }
    }

    /**
     * Reverts a failed toggle: the stored flag and the switch are both set to the opposite of the
     * stored value, which is read before any write. For example, stored find-phone false and code
     * 2012 gives true for both.
     */
    private fun handleSwitchResult(cmdResult: Int) {
        val spHelper = SpHelper.getInstance()
        //当前防丢状态是否开启
        val isAntiLostOpen = spHelper.getPreferences().getBoolean("key_set_anti_lost_reminder", false)
        //当前寻找手机状态
        val isFindPhoneOpen = SpHelper.getInstance().getPreferences().getBoolean("key_set_find_phone", false)

        val spHelper1 = SpHelper.getInstance()
        val editor = spHelper1.getEditor()
        when (cmdResult) {
            2012 -> {//寻找手机
                editor.putBoolean("key_set_find_phone", !isFindPhoneOpen)
                findViewById<SwitchButton>(CommonR.id.findPhoneSwitch).isChecked = !isFindPhoneOpen
            }
            2011 -> {//防丢
                editor.putBoolean("key_set_anti_lost_reminder", !isAntiLostOpen)
                findViewById<SwitchButton>(CommonR.id.antiLostSwitch).isChecked = !isAntiLostOpen
            }
            1007 -> {//重启手环
                ToastHelper.showToast(context, R.string.wristbandSetFail)
            }
        }
        // Runs for every code, even when nothing was put.
        editor.commit()
    }

    companion object {
        //做UI 使用
        const val ANTI_LOST_REMINDER = 0
        const val FIND_PHONE = 1

        fun newIntent(context: Context) = Intent(context, SetMoreActivity::class.java)
    }

    //超时处理
    private fun startTimeout() {
        progressDialog.show()
        // removeCallbacks(timeOutAction) clears every pending post of this Runnable, including
        // ones from repeated toggles.
        mHandler.postDelayed(timeOutAction, 5000)
    }

    private class MessageHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

        }
    }

    private val mCMDStateReceiver by lazy { CmdStateReceiver() }

}
