package com.torravel.foreign.wrist.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.base.ui.activity.BaseActivity
import com.torravel.foreign.wrist.bean.NotificationItem
import com.dravanex.runcobo.R
import io.reactivex.Observable
import lib.broadcast.content.BroadcastSender
import shared.band.core.util.permission.PermissionHelper
import shared.band.core.wrist.adapter.SmartReminderAdapter
import shared.band.core.wrist.adapter.holder.reminder.ReminderItemHolder
import shared.band.core.wrist.decoration.ReminderItemDecoration
import shared.band.core.wrist.mvp.presenter.reminder.SmartReminderPresenter
import shared.band.core.wrist.mvp.view.SmartReminderView

class SmartReminderActivity : BaseActivity(), SmartReminderView, ReminderItemHolder.Listener {

    private val mAdapter by lazy {
        SmartReminderAdapter(context, ArrayList(), presenter, lifecycleProvider(), this)
    }
    lateinit var reminderDecoration: ReminderItemDecoration
    lateinit var notificationRecyclerView: RecyclerView
    var notificationList = ArrayList<NotificationItem>()
    private val presenter by lazy { SmartReminderPresenter(this) }

    override fun initViews() {
        // Views must exist before loading, because updateNotifications reads
        // notificationRecyclerView and reminderDecoration, and lateinit fields throw if read
        // unset.
        setupViews()
        presenter.loadReminders()
        PermissionHelper.checkPermissions(this)
    }

    private fun setupViews() {
        titleBar()?.run {
            titleTv.text = context.getString(R.string.wristbandSetSmartReminders)
        }
        notificationRecyclerView = findViewById<RecyclerView>(R.id.notificationRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter = mAdapter
        }
        // Only created here, not attached. It must be set before the first updateNotifications,
        // which removes it.
        reminderDecoration = ReminderItemDecoration(context, notificationList)
    }


    override fun updateNotifications(notificationList: ArrayList<NotificationItem>, masterSwitch: Boolean) {
        this.notificationList = notificationList
        // The decoration is built over one list, so it is swapped on every update. Removing the
        // old one first keeps exactly one attached.
        notificationRecyclerView.removeItemDecoration(reminderDecoration)
        reminderDecoration = ReminderItemDecoration(context, notificationList)
        notificationRecyclerView.addItemDecoration(reminderDecoration)
        // The master switch comes first; the single notifications are listed only while it is on
        var list = ArrayList<Any>()
        if (masterSwitch) {
            list.add(masterSwitch)
            list.addAll(notificationList)
        } else {
            list.add(masterSwitch)
        }
        mAdapter.updateList(list)

        // Sent after every update, including when the master switch is off.
        BroadcastSender.getInstance(context).sendBroadcast(Intent(BraceletSettingActivity.refreshAction()))
    }

    override val resId: Int
        get() = R.layout.activity_smart_reminder

    override val ctx: Context
        get() = this

    override fun checkIntent(intent: Intent) {
    }

    override fun requestSmsPermission(): Observable<Boolean> {
        // If READ_SMS is already granted, this emits true without prompting.
        if (PermissionHelper.isGranted(this, Manifest.permission.READ_SMS)) {
            return Observable.just(true)
        }
        // A null permission result counts as denied and emits false.
        return PermissionHelper
                .rxPermission(this, Manifest.permission.READ_SMS)
                .map { granted: Boolean? -> granted ?: false }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, SmartReminderActivity::class.java)
        }
    }
}
