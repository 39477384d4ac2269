/*
 * Shows a vertical list of the current user's sleep records. initViews styles the title bar and
 * sets up the list with an empty adapter, then asks the presenter to load sleep data for the
 * user's server id and today's date. The presenter answers through onSleepDataList, which fills
 * the adapter. The list must be set up before the load starts, so it exists when results arrive.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.widget.WristHistoryItemDecoration
import com.dravanex.runcobo.R
import java.util.ArrayList
import java.util.Date
import module.wrist.sleep.ui.adapter.BraceletSleepAdapter
import app.module.feature.wrist.history.presenter.impl.SleepHistoryPresenterImpl
import app.feature.wrist.band.presentation.view.SleepListView
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

/**
 * 手环睡眠界面
 */
class BraceletSleepActivity : BaseActivity(), SleepListView {

    /**
     * Both overrides forward to BaseActivity's implementation, which is needed because the view
     * interface declares the same methods.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    private var serverId : Long = 0
    private lateinit var sleepAdapter: BraceletSleepAdapter
    private lateinit var sleepRecyclerView: RecyclerView
    private var divider : WristHistoryItemDecoration ?= null

    /**
     * The presenter is created lazily, on its first use in initViews, and receives this activity
     * as its view.
     */
    private val presenter by lazy {
        SleepHistoryPresenterImpl(this)
    }

    override val ctx: Context
        get() = this

    override fun initViews() {
        initView()
        // Throws if no user is signed in, so this screen expects a logged-in user.
        val userModel = UserManager.currentUser!!
        serverId = userModel.serverId
        presenter.loadSleepData(serverId,Date())
    }


    private fun initView() {
        titleBar?.run {
            background = resources.getDrawable(R.color.color_284460)
            setTitle(getString(R.string.TabBar_wristband))
            titleTv.textColor = Color.WHITE
            backBtn.imageResource = R.drawable.btn_back
            // The chart icon opens the sleep statistics screen.
            setRightIcon(R.drawable.icon_chart){
                context.startActivity(BraceletSleepStatisticalActivity.newIntent(context))
            }
            setOnLeftClickListener { finish() }
        }
        sleepRecyclerView = findViewById(R.id.sleep_rv)
        sleepRecyclerView.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        sleepAdapter = BraceletSleepAdapter(getContext(), ArrayList())
        sleepRecyclerView.adapter = sleepAdapter
    }

    override val resId: Int
        get() = R.layout.activity_bracelet_sleep

    override fun onSleepDataList(list: ArrayList<WristHistoryDataResult.BraceletSleepData>) {
        // The divider is created from the first list only and keeps that list, so later results
        // add no further dividers.
        if(divider == null){
            divider = WristHistoryItemDecoration(getContext(),list)
            sleepRecyclerView.addItemDecoration(divider!!)
        }
        sleepAdapter.setData(list)
    }

    // Nothing to handle on this screen
    override fun handleIntent(intent: Intent) {
    }

    companion object {
        /**
         * Builds an explicit intent for this screen with no extras, which matches the empty
         * handleIntent.
         */
        fun newIntent(context: Context): Intent = Intent(context, BraceletSleepActivity::class.java)
    }

}
