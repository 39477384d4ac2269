/*
 * Lists the wristband alarms and lets the user add, edit, switch and swipe-delete them.
 * AlarmClockHelper loads the alarms into models, and each refresh hands the adapter a description
 * string, the alarm beans, and a trailing 1f entry while fewer than alarmNum alarms exist.
 * Switching an alarm sends command 2005 through WristCmdHelper and starts a five-second timeout. A
 * local broadcast reporting success for 2005 cancels the timeout and saves the switched bean,
 * while the timeout flips enabled back and saves that instead. alarmClockData holds the alarm
 * whose command is pending, so it is shared by these paths and must first be set in initViews.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ui.support.helper.list.decoration.DividerDecoration
import app.core.common.base.util.log.LogUtils
import app.library.base.domain.util.sp.SpHelper
import app.main.modules.bracelet.alarm.AlarmClockAdapter
import app.source.modules.wrist.mvp.presenter.impl.AlarmClockPresenter
import app.source.modules.wrist.mvp.view.AlarmClockView
import common.support.core.widget.toast.ToastUtils
import app.module.main.wrist.util.AlarmClockHelper
import app.module.main.wrist.util.WristCmdHelper
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.widget.itemview.OnSlideListener
import com.torravel.foreign.other.widget.itemview.SwipeItemTouchListener
import com.torravel.foreign.other.widget.itemview.SwipeItemView
import com.torravel.foreign.wrist.bean.AlarmClockBean
import com.torravel.foreign.wrist.receiver.WristCMDStateReceiver
import com.dravanex.runcobo.R
import com.dravanex.wrist.model.WristAlarm
import kotlinx.android.synthetic.main.activity_new_alarm_clock.*
import org.jetbrains.anko.dip

class NewAlarmClockActivity : BaseActivity(), OnSlideListener, AlarmClockView {

    /**
     * The qualified super call picks BaseActivity's implementation for a member that
     * AlarmClockView also declares.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)
    val swipeOnItemListener = SwipeItemTouchListener()
    val presenter by lazy {
        AlarmClockPresenter(this)
    }
    val models = arrayListOf<AlarmClockBean>()

    //外设最多设置10闹钟
    var alarmNum = 10

    /**
     * Used only to post and remove timeOutAction; handleMessage adds no behaviour.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }
    /**
     * Runs only if no success broadcast cancelled it within five seconds, so it undoes the
     * requested enabled change, saves it, and copies the bean into every model entry with the same
     * id.
     */
    val timeOutAction = Runnable {
        ToastUtils.show(this, R.string.wristbandSetFail)
        progressDialog.dismiss()
        alarmClockData.enabled = !alarmClockData.enabled
        alarmClockData.update(alarmClockData.id, alarmClockData)
        models.forEachIndexed { index, alarmClockBean ->
            if (models[index].id == alarmClockData.id) models[index] = alarmClockData
        }
        refreshList()
    }

    /**
     * Registers the slide callback before initRecycler attaches this listener to the list.
     */
    init {
        swipeOnItemListener.setOnSlideListener(this)
    }

    private fun initRecycler() {
        titleBar?.setTitle(getString(R.string.alarm_clock))
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addOnItemTouchListener(swipeOnItemListener)
        val decoration = DividerDecoration.Builder()
                .setStartPadding(recyclerView.context.dip(20))
                .setFirst(true)
                .setDrawLast(true)
                .setColor(recyclerView.context.getResources().getColor(R.color.list_divider_color))
                .build()
        recyclerView.addItemDecoration(decoration)
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, NewAlarmClockActivity::class.java)
        }
    }

    override val ctx: Context
        get() = this

    override fun getLayoutId(): Int {
        return R.layout.activity_new_alarm_clock
    }

    lateinit var alarmAdapter: AlarmClockAdapter

    private val cmdStateReceiver by lazy { WristCMDStateReceiver() }

    override fun initViews() {
        // The lateinit field is set here because the receiver and timeout callbacks read it.
        alarmClockData = AlarmClockBean()
        initRecycler()
        cmdStateReceiver.onCMDStateListener = object : WristCMDStateReceiver.OnCMDStateListener {
            override fun onCmdFail(cmdreType: Int) {
            }

            override fun onCmdSuccess(cmd: Int, data: Intent?) {
                // Only 2005 is handled, and onCmdFail is empty, so a failed command is left to the
                // timeout to revert.
                when (cmd) {
                    // command code used when sending an alarm to the wristband
                    2005 -> {
                        onSetFinished()

                        // A deleted alarm keeps the empty tag set by switchAlarm, so only switches
                        // of kept alarms are saved and copied back into models.
                        if (!TextUtils.isEmpty(alarmClockData.tag)) {
                            alarmClockData.update(alarmClockData.id, alarmClockData)
                            models.forEachIndexed { index, alarmClockBean ->
                                if (models[index].id == alarmClockData.id) models[index] = alarmClockData
                            }
                        }
                    }
                }
            }
        }
        val intentFilter = IntentFilter("action_cmd_state")
        // Paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(cmdStateReceiver, intentFilter)
        alarmAdapter = AlarmClockAdapter(getContext(), arrayListOf(), getThemeColor(), presenter, swipeOnItemListener)
        recyclerView.adapter = alarmAdapter
        // The stored limit replaces the default of 10 when a value exists.
        alarmNum = SpHelper.getInt("key_alarm_clock_num", 10)
        var tempModels: ArrayList<Any> = arrayListOf()
        tempModels.add(getString(R.string.smartAlarmRemindersDescription))
        AlarmClockHelper.loadAlarms(getContext(), models)
        tempModels.addAll(models)
        // With alarmNum 10 and 9 alarms the list has 11 entries ending in 1f; with 10 alarms the
        // 1f entry is left out.
        if (models.size < alarmNum) {
            tempModels.add(1f)
        }
        alarmAdapter.updateList(tempModels)
    }

    /**
     * Builds the same list shape as initViews but reuses models instead of reloading them.
     */
    fun refreshList() {
        var tempModels: ArrayList<Any> = arrayListOf()
        tempModels.add(getString(R.string.smartAlarmRemindersDescription))
        tempModels.addAll(models)
        if (models.size < alarmNum) {
            tempModels.add(1f)
        }
        alarmAdapter.updateList(tempModels)
    }

    /**
     * A msg of 0 shows no toast, which is the default the current callers use.
     */
    private fun onSetFinished(msg: Int = 0) {
        progressDialog.dismiss()
        handler.removeCallbacks(timeOutAction)
        if (msg != 0) {
            ToastUtils.show(getContext(), msg)
        }
    }

    lateinit var alarmClockData: AlarmClockBean

    override fun handleIntent(intent: Intent) {

    }

    /**
     * The tag is captured before switchAlarm blanks it on disable and then restored, or created if
     * it was empty, so a switched alarm keeps a non-empty tag and its success broadcast gets
     * saved.
     */
    override fun onSwitchAlarm(data: AlarmClockBean, isOpen: Boolean) {
        alarmClockData = data
        alarmClockData.enabled = isOpen
        val tag = alarmClockData.tag
        switchAlarm(data, isOpen)
        alarmClockData.tag = if (TextUtils.isEmpty(tag)) alarmClockData.createTag() else tag
    }

    private fun startTimeout() {
        progressDialog.show()
        // The dialog stays up until onSetFinished or the timeout dismisses it.
        handler.postDelayed(timeOutAction, 5000L)
    }

    private fun switchAlarm(data: AlarmClockBean, isOpen: Boolean) {
        startTimeout()
        if (!isOpen) alarmClockData.tag = ""
        var alarmClock = WristAlarm()
        // The wristband index is the bean id plus one, so id 0 goes out as index 1.
        alarmClock.index = data.id + 1
        alarmClock.hour = data.hour
        alarmClock.minute = data.minute
        alarmClock.isOpen = isOpen
        alarmClock.week = data.week
        LogUtils.d("switchAlarmClock", alarmClock.toString())
        WristCmdHelper.sendCmd(this, 2005, alarmClock)
    }

    override fun onEditAlarm(data: AlarmClockBean) {
        startActivityForResult(SetAlarmClockActivity.newIntent(this, data), 200)
    }

    override fun onAddAlarm() {
        val alarmClockBean = AlarmClockBean()
        alarmClockBean.minute=8
        alarmClockBean.hour=0

        // The new id follows the last alarm's id: ids 0, 1 and 3 give 4, and an empty list gives
        // 0.
        if (models.size == 0) alarmClockBean.id = 0
        else alarmClockBean.id = models[models.size - 1].id + 1
        alarmClockBean.tag = alarmClockBean.createTag()
        alarmClockBean.enabled = false
        alarmClockBean.title = getString(R.string.alarm_clock)
        alarmClockBean.week=254
        // The new alarm is added, saved and shown before the edit screen opens, so it stays listed
        // even if editing returns nothing.
        models.add(alarmClockBean)
        alarmClockBean.update(alarmClockBean.id, alarmClockBean)
        refreshList()
        // the new alarm gets the user's own time on the set screen
        onEditAlarm(alarmClockBean)
    }

    /**
     * The swiped view's tag carries the alarm id.
     */
    override fun onSlide(curSwipeItemView: SwipeItemView?, noticeType: Int) {
        val id = curSwipeItemView?.tag.toString().toInt()
        models.indices.filter { models[it].id == id }.forEach {
            val model = models[it]
            models.remove(model)
            // An enabled alarm is switched off on the wristband; switchAlarm blanks its tag, so
            // the success handler does not save it back.
            if (model.enabled) {
                alarmClockData = model
                switchAlarm(model, false)
            }
        }
        // Clears the stored entry keyed by the alarm id and commits at once.
        SpHelper.put("wrist_band_alarm_" + id, null)
        SpHelper.commit()
        // Resets the swipe state before the list is rebuilt without the removed alarm.
        swipeOnItemListener.reset()
        refreshList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result carrying a "model" bean is applied, whatever the request or result code;
        // without one nothing changes.
        val edModel: AlarmClockBean? = data?.getParcelableExtra<AlarmClockBean>("model")
        if (edModel != null) {
            models.forEachIndexed { index, alarmClockBean ->
                if (models[index].id == edModel.id) models[index] = edModel
            }
            refreshList()
            // The bean is saved after the redraw, then copied into models again by id.
            edModel.update(edModel.id, edModel)
            models.forEachIndexed { index, alarmClockBean ->
                if (models[index].id == edModel.id) models[index] = edModel
            }
        }
    }

    override fun onDestroy() {
        // Unregistering and removing the callback keep a late broadcast or timeout from touching
        // this activity after destroy.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(cmdStateReceiver)
        handler.removeCallbacks(timeOutAction)
        super.onDestroy()
    }
}
