/*
 * Lists the user's activity records in a RecyclerView, with three tabs that regroup them.
 * initViews wires the list and the tabs and calls the presenter's deleteZeroRecords for the
 * signed-in user. When the presenter delivers a list through onWristDataList, the list is kept in
 * days and shown by day. A tab click then only regroups the kept list through show; it loads
 * nothing new.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feature.wrist.band.presentation.view.WristDataView
import app.source.modules.wrist.mvp.presenter.impl.WristDataPresenter
import bracelet.app.ui.active.adapter.BraceletActiveStatisticalAdapter
import com.app.module.bracelet.constant.type.DetailType
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.wrist.bean.WristDataModel

/** The activity statistics: the active days, or their sums by week or by month, in a chart. */
class BraceletActiveStatisticalActivity : BaseActivity(), WristDataView {

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    private val presenter by lazy { WristDataPresenter(this) }
    private val adapter by lazy { BraceletActiveStatisticalAdapter(this, ArrayList()) }
    /**
     * This is the last list delivered by the presenter, and each tab click reads it again.
     */
    private var days = ArrayList<WristDataModel>()

    override val ctx: Context
        get() = this

    override val resId: Int
        get() = R.layout.activity_bracelet_active_statistical

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.activity_statistics))
        findViewById<RecyclerView>(R.id.active_statistical_rv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BraceletActiveStatisticalActivity.adapter
        }
        findViewById<TextView>(R.id.bracelet_day).setOnClickListener { show(DetailType.DAY) }
        findViewById<TextView>(R.id.bracelet_week).setOnClickListener { show(DetailType.WEEK) }
        findViewById<TextView>(R.id.bracelet_month).setOnClickListener { show(DetailType.MONTH) }
        presenter.deleteZeroRecords(UserManager.userId)
    }

    override fun onWristDataList(list: ArrayList<WristDataModel>?) {
        // A null list becomes an empty one, so every tab shows an empty list.
        days = list ?: ArrayList()
        show(DetailType.DAY)
    }

    /** The days as they are, or summed by week or by month. */
    private fun show(detailType: Int) {
        // The type is set before updateData, so the adapter already has it when the rows arrive.
        adapter.detailType = detailType
        adapter.updateData(
            when (detailType) {
                // The day view passes a copy, so the adapter never holds the days list itself.
                DetailType.DAY -> ArrayList(days)
                // WEEK is merged by mergeByWeek; every other type besides DAY, MONTH included,
                // goes to the presenter's mergeByDay.
                DetailType.WEEK -> presenter.mergeByWeek(days)
                else -> presenter.mergeByDay(days)
            }
        )
    }

    companion object {
        /**
         * This only builds the Intent; the caller starts it.
         */
        fun newIntent(context: Context): Intent = Intent(context, BraceletActiveStatisticalActivity::class.java)
    }
}
