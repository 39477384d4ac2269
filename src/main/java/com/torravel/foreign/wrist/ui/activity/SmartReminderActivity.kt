/*
 * Shows the wristband smart-reminder settings as one list: a master switch followed by
 * per-notification entries, fed by IntelligentReminderPresenter through the ReminderView callback
 * updateSwitches. initViews builds the RecyclerView and adapter before asking the presenter to
 * load, so updateSwitches can rely on the lateinit view fields. The adapter and presenter are both
 * lazy, and building the adapter forces the presenter. The activity also serves as the SMS
 * permission provider for item view holders, and each update broadcasts a local refresh to the
 * action from BraceletSettingActivity.refreshAction().
 */
package com.torravel.foreign.wrist.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.wrist.bean.WristItem
import com.dravanex.runcobo.R
import io.reactivex.Observable
import shared.band.core.util.permission.PermissionHelper
import app.wristband.ui.reminder.adapter.SmartReminderAdapter
import app.client.core.wrist.view.sms.holder.SmsItemViewHolder
import app.feature.ui.list.decoration.NotificationDecoration
import app.lib.main.wrist.reminder.presenter.impl.IntelligentReminderPresenter
import app.lib.main.wrist.reminder.view.ReminderView

class SmartReminderActivity : BaseActivity(), ReminderView, SmsItemViewHolder.PermissionProvider {

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    /**
     * First built in setupViews; passing presenter here creates the lazy presenter, and this
     * activity is handed over as the permission provider.
     */
    private val mAdapter by lazy {
        SmartReminderAdapter(getContext(), ArrayList(), presenter, getThemeColor(), this)
    }
    lateinit var reminderDecoration: NotificationDecoration
    lateinit var notificationRecyclerView: RecyclerView
    var notificationList = ArrayList<WristItem>()
    private val presenter by lazy { IntelligentReminderPresenter(this) }

    /**
     * setupViews must run before loadData, because a presenter callback into updateSwitches reads
     * the lateinit recycler view and decoration.
     */
    override fun initViews() {
        setupViews()
        presenter.loadData()
        PermissionHelper.checkPermissions(this)
    }

    private fun setupViews() {
        titleBar?.run {
            titleTv.text = context.getString(R.string.wristbandSetSmartReminders)
        }
        notificationRecyclerView = findViewById<RecyclerView>(R.id.notificationRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter = mAdapter
        }
        // This first decoration is never added; it exists so the first removeItemDecoration call
        // in updateSwitches has an initialized value.
        reminderDecoration = NotificationDecoration(getContext(), notificationList)
    }


    override fun updateSwitches(notificationList: ArrayList<WristItem>, masterSwitch: Boolean) {
        this.notificationList = notificationList
        // Removing the old decoration before adding the new one keeps repeated updates from
        // stacking decorations.
        notificationRecyclerView.removeItemDecoration(reminderDecoration)
        reminderDecoration = NotificationDecoration(getContext(), notificationList)
        notificationRecyclerView.addItemDecoration(reminderDecoration)
        // The master switch comes first; the single notifications are listed only while it is on
        var list = ArrayList<Any>()
        // For example, masterSwitch true with three items gives [true, a, b, c], while false gives
        // just [false].
        if (masterSwitch) {
            list.add(masterSwitch)
            list.addAll(notificationList)
        } else {
            list.add(masterSwitch)
        }
        mAdapter.updateList(list)

        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Intent(BraceletSettingActivity.refreshAction()))
    }

    override val resId: Int
        get() = R.layout.activity_smart_reminder

    override val ctx: Context
        get() = this

    override fun handleIntent(intent: Intent) {
    }

    /**
     * When READ_SMS is already granted, true is emitted at once without prompting; otherwise the
     * request result is used, with null mapped to false.
     */
    override fun permissionObservable(): Observable<Boolean> {
        if (PermissionHelper.isGranted(this, Manifest.permission.READ_SMS)) {
            return Observable.just(true)
        }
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
