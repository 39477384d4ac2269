/*
 * Shows one day's activity for the signed-in user, taking the day from the launch intent.
 * initViews puts the day in the title, sets up the bar chart and asks WristHistoryPresenter to
 * load that day. The presenter answers through the WristDetailView callbacks: showWristData fills
 * the step, calorie and distance texts, and idChar2 draws the day's records into the chart. The
 * chart is assigned before loadData is called, because idChar2 needs it.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import app.client.modules.wrist.mvp.view.WristDetailView
import app.module.main.wrist.history.presenter.impl.WristHistoryPresenter
import app.module.wrist.chart.SleepColumnarHelper
import com.dravanex.runcobo.R
import com.github.mikephil.charting.charts.BarChart
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.wrist.bean.RecordBean
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristHistoryDataResult

/** A day of activity: its steps, calories and distance, and its steps through the day in a chart. */
class BraceletActiveDetailActivity : BaseActivity(), WristDetailView {

    /**
     * WristDetailView also declares this method, so the call is routed explicitly to
     * BaseActivity's implementation; startActivityAndFinish below is handled the same way.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    /**
     * The presenter is created on first use in initViews and gets this activity as its view.
     */
    private val presenter by lazy { WristHistoryPresenter(this) }
    private lateinit var chart: BarChart

    override val ctx: Context
        get() = this

    override val resId: Int
        get() = R.layout.activity_bracelet_active_detail

    override fun initViews() {
        // If the extra is missing, the empty string becomes both the title and the day passed to
        // the presenter.
        val day = intent.getStringExtra(EXTRA_DAY) ?: ""
        titleBar?.setTitle(day)
        chart = findViewById(R.id.active_detail_chart)
        // The chart is styled before any data arrives, so idChar2 only has to add the records.
        SleepColumnarHelper.initSimpleChart(this, chart)
        presenter.loadData(UserManager.userId, day)
    }

    override fun showWristData(wristData: WristDataModel) {
        findViewById<TextView>(R.id.active_detail_step_tv).text =
            SleepColumnarHelper.formatValueWithUnit(wristData.steps.toString(), getString(R.string.stepUnit))
        findViewById<TextView>(R.id.active_detail_calorie_tv).text =
            SleepColumnarHelper.formatValueWithUnit(wristData.calories.toString(), getString(R.string.calorie))
        // The distance is divided by 1000 and shown with two decimals, so 2500 becomes 2.50;
        // String.format uses the default locale, so the separator may be a comma.
        findViewById<TextView>(R.id.active_detail_distance_tv).text =
            SleepColumnarHelper.formatValueWithUnit(String.format("%.2f", wristData.distance / 1000), getString(R.string.distancesUnit))
    }

    override fun idChar2(peyDayDetail: ArrayList<RecordBean.Item>) {
        // The records are drawn in color_3aad76, and invalidate makes the new bars appear at once.
        SleepColumnarHelper.setupRecordChart(this, peyDayDetail, chart, R.color.color_3aad76)
        chart.invalidate()
    }

    companion object {
        /**
         * The same key links start with initViews. start only builds the Intent, and take(10)
         * keeps just the first ten characters, the length of a yyyy-MM-dd day.
         */
        private const val EXTRA_DAY = "extra_day"

        /** The day of a row of the activity list ("yyyy-MM-dd", a week's first day for a week). */
        fun start(context: Context, data: WristHistoryDataResult.BraceletSportData): Intent =
            Intent(context, BraceletActiveDetailActivity::class.java).putExtra(EXTRA_DAY, data.dayStr.take(10))
    }
}
