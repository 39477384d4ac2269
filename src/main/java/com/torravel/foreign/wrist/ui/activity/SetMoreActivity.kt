/*
 * Settings screen for a wristband, with two switches, a link to the heart-rate interval screen and
 * a reboot action. Each switch change opens the progress dialog, arms a 5-second timeout and
 * passes the switch constant to AntiLostPresenter. Results come back as local "action_cmd_state"
 * broadcasts, which close the dialog and cancel the timeout. A failure or timeout calls
 * handleSwitchResult, which inverts the stored SpHelper flag and the matching switch for command
 * code 2011 or 2012. The receiver is registered in initViews and unregistered in onDestroy, which
 * also removes any pending timeout.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.widget.RelativeLayout

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.receiver.WristCMDStateReceiver
import com.dravanex.runcobo.R

import app.library.base.domain.util.sp.SpHelper
import common.support.core.widget.toast.ToastUtils
import app.module.main.wrist.util.WristCmdHelper
import app.main.core.device.setting.antilost.impl.AntiLostPresenter
import app.feature.wrist.band.presentation.view.FlagsView

class SetMoreActivity : BaseActivity()
        , FlagsView {

    /**
     * The super<BaseActivity> qualifier picks BaseActivity's implementation for members that
     * FlagsView also declares.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    /**
     * Holds which switch changed last and is -1 until then. It is set right after startTimeout, so
     * it is in place long before the delayed action can read it.
     */
    private var index = -1

    var mHandler: Handler = MessageHandler()
    /**
     * Runs 5000 ms after startTimeout unless handleResult or onDestroy removes it. It maps index
     * to a command code: FIND_PHONE gives 2012, and any other value gives 2011.
     */
    val timeOutAction = Runnable {
        //超时
        ToastUtils.show(this@SetMoreActivity, R.string.wristbandSetFail)
        progressDialog.dismiss()
        //作为设置失败处理
        handleSwitchResult(if (index == FIND_PHONE) 2012 else 2011)
    }

    private val presenter by lazy { AntiLostPresenter(this) }

    override val resId: Int
        get() = R.layout.activity_set_more

    override fun initViews() {
        initViews3()

        // The listener is assigned before the receiver is registered below, so every delivered
        // broadcast reaches it.
        mCMDStateReceiver.onCMDStateListener = object : WristCMDStateReceiver.OnCMDStateListener {
            override fun onCmdSuccess(cmdResult: Int, b: Intent?) {
                handleResult(0)
            }

            // After the dialog closes and the timeout is cancelled, the receiver's code picks
            // which switch and stored flag handleSwitchResult inverts.
            override fun onCmdFail(cmdResult: Int) {
                handleResult(R.string.wristbandSetFail)
                //作为设置失败处理
                handleSwitchResult(cmdResult)
            }
        }

        val filter = IntentFilter("action_cmd_state")

        // Only in-process broadcasts reach this receiver. onDestroy must unregister the same lazy
        // instance.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mCMDStateReceiver, filter)

        //获取当前已设置的状态
        presenter.loadState()
    }

    /**
     * Index 0 is the anti-lost state and index 1 is the find-phone state.
     */
    override fun onFlags(flags: BooleanArray) {
        findViewById<SwitchButton>(R.id.antiLostSwitch).isChecked = flags[0] //防丢
        findViewById<SwitchButton>(R.id.findPhoneSwitch).isChecked = flags[1] //寻找手机
    }

    override val ctx: Context
        get() = this@SetMoreActivity

    override fun handleIntent(intent: Intent) {

    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mCMDStateReceiver)
        mHandler.removeCallbacks(timeOutAction)
        super.onDestroy()
    }

    /**
     * A resultCode of 0 means success and shows nothing. Any other value is shown as a string
     * resource id. Removing the timeout here keeps timeOutAction from also running
     * handleSwitchResult for a command that already answered.
     */
    private fun handleResult(resultCode: Int) {
        progressDialog.dismiss()
        mHandler.removeCallbacks(timeOutAction)
        when (resultCode) {
            0 -> {
            }
            else -> ToastUtils.show(getContext(), resultCode)
        }
    }

    //初始化 左上角标题ID
    private fun initViews3() {
        val actionbar = titleBar
        if (actionbar != null) {
            val context = actionbar.context
            val text = context.resources.getString(R.string.wristbandSetMore)
            actionbar.setTitle(text)
        }

        findViewById<SwitchButton>(R.id.antiLostSwitch).apply {
            setThemeColor(this@SetMoreActivity.getThemeColor())
            setChangeListener(object : SwitchButton.OnChangeListener {
                override fun onPositionChanged(position: Int, isChecking: Boolean) {}

                override fun onCheckedChanged(isChecked: Boolean) {
                    // The dialog and timer are started before the presenter is called, so the
                    // command's reply can dismiss them.
                    startTimeout()
                    index = ANTI_LOST_REMINDER
                    presenter.onCheckChanged(ANTI_LOST_REMINDER, isChecked)
                }
            })
        }

        findViewById<SwitchButton>(R.id.findPhoneSwitch).apply {
            setThemeColor(this@SetMoreActivity.getThemeColor())
            setChangeListener(object : SwitchButton.OnChangeListener {
                override fun onPositionChanged(position: Int, isChecking: Boolean) {}

                override fun onCheckedChanged(isChecked: Boolean) {
                    startTimeout()
                    index = FIND_PHONE
                    presenter.onCheckChanged(FIND_PHONE, isChecked)
                }
            })
        }
        //点击跳转心率间隔界面
        findViewById<RelativeLayout>(R.id.heartRateIntervalLayout).setOnClickListener {
            startActivity(NewHeartRateIntervalActivity.newIntent(getContext()))
        }
        /**
         * 点击重启手环
         */
        findViewById<RelativeLayout>(R.id.rebootDeviceLayout).setOnClickListener {
            MessageDialog.Builder()
                    .setMessage(getContext().resources.getString(R.string.rebootDeviceAlerts))
                    .buttonTexts(getContext().resources.getString(R.string.cancel),
                            getContext().resources.getString(R.string.wristbandSetRebootTheDevice))
                    .listener(object : BaseDialog.SimpleButtonClickListener() {
                        override fun onSecondClick() {
                            // The flag is committed before reboot command 1007 is sent with true.
                            SpHelper.put("key_cur_device_update_suc", true)
                            SpHelper.commit()
                            //重启手环
                            WristCmdHelper.sendCmd(this@SetMoreActivity, 1007, true)
                        }
                    })
                    .context(getContext())
                    .build().show()
        }
    }

    /**
     * Example: if "key_set_find_phone" is stored as true and cmdResult is 2012, it stores false
     * and unchecks findPhoneSwitch. A code of 1007 only shows the fail toast. Other codes change
     * nothing, but the commit still runs.
     */
    private fun handleSwitchResult(cmdResult: Int) {
        //当前防丢状态是否开启
        val isAntiLostOpen = SpHelper.getBoolean("key_set_anti_lost_reminder", false)
        //当前寻找手机状态
        val isFindPhoneOpen = SpHelper.getBoolean("key_set_find_phone", false)

        when (cmdResult) {
            2012 -> {//寻找手机
                SpHelper.put("key_set_find_phone", !isFindPhoneOpen)
                findViewById<SwitchButton>(R.id.findPhoneSwitch).isChecked = !isFindPhoneOpen
            }
            2011 -> {//防丢
                SpHelper.put("key_set_anti_lost_reminder", !isAntiLostOpen)
                findViewById<SwitchButton>(R.id.antiLostSwitch).isChecked = !isAntiLostOpen
            }
            1007 -> {//重启手环
                ToastUtils.show(getContext(), R.string.wristbandSetFail)
            }
        }
        SpHelper.commit()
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
        // Each toggle posts another delayed action on the handler, and handleResult removes every
        // pending post of this Runnable.
        mHandler.postDelayed(timeOutAction, 5000)
    }

    /**
     * Handler() with no argument binds to the looper of the thread that creates it, which here is
     * the thread that builds the activity. The runnable posted by startTimeout therefore runs on
     * that thread.
     */
    private class MessageHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

        }
    }

    /**
     * The receiver is created on its first access, when initViews sets its listener.
     */
    private val mCMDStateReceiver by lazy { WristCMDStateReceiver() }

}
