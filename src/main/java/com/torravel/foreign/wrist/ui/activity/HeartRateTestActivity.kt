/*
 * Lets the user pick automatic or manual heart-rate detection for the wristband, marks the chosen
 * option and sends the choice to the device. A tap goes through onItemClicked, which updates the
 * marks, shows a progress dialog with a five-second timeout on mHandler, sends command 2009 and
 * stores the new index under "key_heart_rate_detection". A success broadcast reaching
 * mCMDStateReceiver cancels the timeout and asks the bracelet settings screen to refresh. If no
 * success arrives in time, timeOutAction restores the earlier index and marks.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.wrist.receiver.WristCMDStateReceiver
import com.dravanex.runcobo.R
import app.client.modules.wrist.mvp.view.HeartRateView
import app.client.modules.wrist.mvp.presenter.impl.HeartRatePresenter
import app.module.main.wrist.util.WristCmdHelper
import app.library.base.domain.util.sp.SpHelper
import common.support.core.widget.toast.ToastUtils
import com.torravel.foreign.base.view.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_heart_rate_test.*

/**
 * 心率检测设置
 */
class HeartRateTestActivity : BaseActivity(),HeartRateView{

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    // Only used to post and cancel timeOutAction; handleMessage adds nothing to the default
    // behaviour.
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }
    // 0 means automatic detection; any other position is treated as manual.
    var curIndex:Int = 0
    private var prevIndex:Int = 0

    companion object {
        fun newIntent(context: Context):Intent{
            return Intent(context, HeartRateTestActivity::class.java)
        }

    }

    // Ends the wait for a reply by closing the dialog and cancelling the pending timeout; with the
    // default 0 no toast is shown.
    private fun showMessage(msg:Int=0){
        progressDialog.dismiss()
        mHandler.removeCallbacks(timeOutAction)
        if (msg!=0) {
           ToastUtils.show(getContext(),msg)
        }
    }

    private val presenter by lazy {  HeartRatePresenter(this) }
    override val ctx: Context
        get() = this
    override val resId: Int
        get() = R.layout.activity_heart_rate_test


    private fun initView(){
        titleBar?.apply { setTitle(context.resources.getString(R.string.wristbandSetHeartRateTest)) }
        auto_choose_rl.setOnClickListener { onItemClicked(0,true) }
        manual_choose_rl.setOnClickListener { onItemClicked(1,true) }
        // Both marks use the same circle drawable recoloured to the app theme colour.
        auto_choose_iv.setImageBitmap(ImageUtils.replaceColorPix(auto_choose_iv.context, R.drawable.system_persinalize_themecolor_cricle_red, applicationThemeColor))
        manual_choose_iv.setImageBitmap(ImageUtils.replaceColorPix(manual_choose_iv.context, R.drawable.system_persinalize_themecolor_cricle_red, applicationThemeColor))
    }
    private fun startTimeout(){
        progressDialog.show()
        // If no success arrives within 5000 ms, timeOutAction runs and reverts the stored choice.
        mHandler.postDelayed(timeOutAction,5000)
    }
    val timeOutAction=object :Runnable{
        override fun run() {
            ToastUtils.show(this@HeartRateTestActivity,R.string.wristbandSetFail)
            progressDialog.dismiss()
            // Reverts the choice saved in onItemClicked by restoring the value stored before it.
            // For example, picking manual over auto stores 1, and a timeout restores 0 and shows
            // the auto mark.
            var index=prevIndex
            if (index==0) {
                auto_choose_iv.visibility = View.VISIBLE
                manual_choose_iv.visibility = View.GONE
            } else {
                auto_choose_iv.visibility = View.GONE
                manual_choose_iv.visibility = View.VISIBLE
            }
            // Writing back the old index and broadcasting a refresh keeps the settings screen in
            // line with the reverted choice.
            SpHelper.put("key_heart_rate_detection",index)
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Intent(BraceletSettingActivity.refreshAction()))
        }
    }
    private fun onItemClicked(position: Int, isSendCmd: Boolean = false){
        curIndex=position
        // The boolean sent with command 2009 is true for automatic and false for manual.
        val flag= position==0
        if (flag) {
            auto_choose_iv.visibility = View.VISIBLE
            manual_choose_iv.visibility = View.GONE
        } else {
            auto_choose_iv.visibility = View.GONE
            manual_choose_iv.visibility = View.VISIBLE
        }
        // When called through setSelection, isSendCmd is false, so showing a stored value neither
        // resends the command nor starts a timeout.
        if (isSendCmd) {
            startTimeout()
            WristCmdHelper.sendCmd(this, 2009,flag)
            // Saved before any reply so that timeOutAction can restore the previous value.
            prevIndex=SpHelper.getInt("key_heart_rate_detection",0)
            SpHelper.put("key_heart_rate_detection",position)
        }
    }
    override fun initViews() {
        initView()
        // The key is ignored, so any success on "action_cmd_state" ends the wait; a failure report
        // does nothing, leaving the timeout to decide.
        mCMDStateReceiver.onCMDStateListener = object :WristCMDStateReceiver.OnCMDStateListener{
            override fun onCmdSuccess(key: Int,value: Intent?) {
                showMessage()
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Intent(BraceletSettingActivity.refreshAction()))
            }
            override fun onCmdFail(key: Int) {

            }
        }
        var intentFilter=IntentFilter("action_cmd_state")
        // Registered here and unregistered in onDestroy, so replies are only handled while the
        // activity exists.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mCMDStateReceiver,intentFilter)
        presenter.loadData()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mCMDStateReceiver)
        // Cancelling the pending timeout stops it from touching views and preferences after the
        // activity is destroyed.
        mHandler.removeCallbacks(timeOutAction)
        super.onDestroy()
    }

    // Lazy creation keeps one instance, so the receiver unregistered in onDestroy is the one
    // registered in initViews.
    private val mCMDStateReceiver: WristCMDStateReceiver by lazy {  WristCMDStateReceiver() }

    // Marks a position on screen without sending a command or writing preferences.
    override fun setSelection(position: Int) {
        onItemClicked(position)
    }

    override fun handleIntent(intent: Intent) {

    }
}
