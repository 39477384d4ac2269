/*
 * Shows a list of measurement records side by side for comparison, with each row being a
 * horizontally scrollable body-fat layout. newIntent packs the records into the intent, and
 * initView reads them back, feeds them to the adapter, builds the title bar and RecyclerView, and
 * may add a share button. The adapter's scroll callback reads rcLayoutManager and contentRc, so it
 * depends on initView having assigned contentRc before any row is scrolled.
 */
package com.torravel.health.measure.view.activity

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.view.activity.CompareDataActivity
import com.torravel.foreign.user.model.CurUser
import com.dravanex.runcobo.R

import java.util.ArrayList
import java.util.Date

import kotlin.lazy

import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.verticalLayout

import shared.app.base.activity.BaseActivity
import shared.app.common.compare.CompareAdapter
import shared.app.common.item.layout.BodyFatCompareLayout
import app.common.ui.support.helper.list.decoration.SpaceItemDecoration
import app.shared.core.analytics.EventTracker as StatisticsHelper
import shared.app.common.util.time.date.isSameDay

/**
 * 历史数据 - 对比
 */

class HistoryDataCompareActivity : BaseActivity() {

    /**
     * Assigned only inside initView. The row scroll callback reads it, so a scroll event before
     * initView would throw.
     */
    lateinit var contentRc: RecyclerView

    val rcLayoutManager by lazy { LinearLayoutManager(this) }

    val recycleViewAdapter by lazy {
        CompareAdapter(bodyFatCompareLayoutFun = {
            BodyFatCompareLayout(this.themeColor(), true, false, 0L).apply {
                // Keeps rows aligned: when one row's inner list scrolls horizontally, the same
                // offset is applied to each other visible row's inner list, which is found as that
                // row view's tag.
                setScrollCallback { recyclerView: RecyclerView, dx: Int, dy: Int ->
                    //只处理水平滚动
                    if (dx != 0) {
                        val first = rcLayoutManager.findFirstVisibleItemPosition()
                        val last = rcLayoutManager.findLastVisibleItemPosition()
                        // Requires at least two visible rows. When nothing is visible, both
                        // positions come back equal, so the loop is skipped.
                        if (last > first) {
                            for (i in first..last) {
                                //这个方法只会返回已展示在屏幕上的item！！！
                                val view = contentRc.findViewHolderForAdapterPosition(i)?.itemView?.tag
                                // Skipping the list that raised the event stops it from being
                                // scrolled a second time by its own offset.
                                if (view is RecyclerView && view != recyclerView) {
                                    view.scrollBy(dx, dy)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    override fun initView() {
        // The non-null assertion crashes the screen if it was started without the list that
        // newIntent stores.
        val dataList = intent.getParcelableArrayListExtra<MeasuredDataModel>(KEY_DATA_LIST)!!
        recycleViewAdapter.setData(dataList)

        verticalLayout {

            titleBar {
                setCaptionText(context.getString(R.string.MyDeviceViewController_compare))
                setLeftClickAction { finish() }
            }.lparams(width = matchParent, height = dip(45))

            contentRc = recyclerView {
                layoutManager = rcLayoutManager
                addItemDecoration(SpaceItemDecoration(dip(8)))
                adapter = recycleViewAdapter
            }.lparams(width = matchParent) {
                topMargin = dip(15)
            }

            //有2条数据要对比，并且2条数据不是在同一天测量的，并且当前没有访客用户，并且2条数据来自同一个设备
            if (dataList.size == 2 && !Date(dataList[0].timeStamp).isSameDay(Date(dataList[1].timeStamp)) &&
                    CurUser.getGuestUser() == null && dataList[1].deviceId == dataList[0].deviceId
            ) {
                // The share action first logs an analytics event, then opens CompareDataActivity
                // with the current user's serverId and the two timestamps in list order.
                titleBar!!.setRightImage(R.mipmap.history_share).setThemeColor(this@HistoryDataCompareActivity.themeColor()).setRightClickAction {
                    StatisticsHelper.onEvent(this@HistoryDataCompareActivity, "app_lishishuju_duibifenxiang")
                    context.startActivity(CompareDataActivity.getCallIntent(context,
                            CurUser.getCurUser()!!.serverId, dataList[0].timeStamp, dataList[1].timeStamp, false, true))

                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on first creation.
        StatisticsHelper.onEvent(getCtx(), "compare_measure_data")
    }


    override fun initData() {
    }

    companion object {
        const val KEY_DATA_LIST = "key_data_list"
        /**
         * Stores the list under the same key that initView reads it from.
         */
        fun newIntent(context: Context, dataList: ArrayList<MeasuredDataModel>): Intent = Intent(context, HistoryDataCompareActivity::class.java).putParcelableArrayListExtra(KEY_DATA_LIST, dataList)
    }

}
