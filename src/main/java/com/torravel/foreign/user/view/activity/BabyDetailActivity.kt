/*
 * Shows one baby user's profile (avatar, name, age) above a list of growth measurements, and
 * routes taps to edit, measure, record, trend and chart screens. initViews reads the UserModel
 * from the launching intent, publishes it as UserRepository.currentUser, attaches the presenter
 * and requests detail and measure data; setMeasureDataList is the view-contract entry that fills
 * or hides the list. A local broadcast receiver, registered in initViews and unregistered in
 * onDestroy, refreshes the profile or list or closes the screen. mBabyUser is shared state that
 * the receiver can replace, so every click handler reads it at tap time rather than capturing it
 * once.
 */
package com.torravel.foreign.user.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.base.config.AppFlavor
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.h5.view.activity.BabyHtml5Activity
import com.torravel.foreign.measure.view.view.AddBindDeviceActivity
import com.torravel.foreign.measure.view.view.MyDeviceActivity
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.confirm.ConfirmDialogBuilder
import com.torravel.foreign.other.widget.imageview.CircleImageView
import com.torravel.foreign.user.model.BabyDetailListModel
import com.torravel.foreign.user.model.BabyDetailModel
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.model.UserRepository
import com.torravel.foreign.user.view.adapter.BabyDetailAdapter
import com.dravanex.runcobo.R

import java.util.Date

import health.app.core.baby.presenter.BabyDetailPresenter
import health.app.core.baby.view.contract.BabyDetailView
import health.app.core.common.util.date.DateUtils
import health.app.core.device.manager.DeviceManager
import health.app.core.device.manager.DeviceRepository
import health.app.core.theme.util.ThemeUtils
import health.app.core.widget.drawable.DrawableHelper
import health.ui.core.widget.dialog.tips.TipsDialogBuilder
import health.ui.core.widget.statusbar.StatusBarHelper

class BabyDetailActivity : BaseActivity(), BabyDetailView {
    /**
     * Assigned in initViews before anything reads it; touching it earlier throws
     * UninitializedPropertyAccessException. The update broadcast may later swap it for a fresh
     * UserModel.
     */
    lateinit var mBabyUser: UserModel

    /**
     * Lazy, so the theme colour is read when the adapter is first attached in initViews2, not at
     * construction.
     */
    private val mAdapter: BabyDetailAdapter by lazy {
        BabyDetailAdapter(this, getThemeColor())
    }
    private val manager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    private val presenter: BabyDetailPresenter by lazy { BabyDetailPresenter() }

    /**
     * Tints the record button, the divider and the title bar with the current theme colour.
     */
    override fun initThemeColor() {
        super.initThemeColor()

        val mRecyclerViewBtnRecord = findViewById<Button>(R.id.babyRecordBtn)
        val recordBtn = DrawableHelper.createButtonBackground(getThemeColor())
        mRecyclerViewBtnRecord.setBackground(recordBtn)

        val devideLine = findViewById<TextView>(R.id.babyDividerTv)
        devideLine.setBackgroundColor(getThemeColor())
        // the white back arrow and title sit on a bar of the theme colour
        titleBar?.setBackgroundColor(getThemeColor())
    }

    override fun initViews() {
        super.initViews()
        val intentFilter = IntentFilter()
        // These three action strings must match the branches in mReceive's when, or the broadcasts
        // are silently ignored.
        intentFilter.addAction("action_baby_update_completed")
        intentFilter.addAction("broadcast_baby_measure_data_update")
        intentFilter.addAction("broadcast_baby_detail_activity_finish")
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceive, intentFilter)

        // The !! throws if the activity was started without the extra; newIntent is the launcher
        // that always supplies it.
        mBabyUser = intent.getParcelableExtra<UserModel>(BABY_USER_MODEL)!!
        // Makes this baby the repository's current user for as long as the screen lives; onDestroy
        // resets it to null.
        UserRepository.currentUser = mBabyUser
        presenter.attachView(this)
        presenter.loadUserDetail(mBabyUser)

        initViews2()

        setupClickListeners()

        // The height-measure entry is offered only in the full app flavor.
        if (AppFlavor.isFullVersion()) {
            findViewById<TextView>(R.id.babyMeasureHeightTv).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.babyMeasureHeightTv).visibility = View.GONE
        }

    }

    /**
     * Light status-bar icons stay readable over the theme-coloured bar set in initThemeColor.
     */
    override fun initStatusBar() {
        StatusBarHelper.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init()
    }

    /**
     * Requests the measure list for the current mBabyUser; initViews2 issues the same request when
     * the list is set up.
     */
    override fun loadData() {
        presenter.loadMeasureData(mBabyUser)
    }

    private fun initViews2() {
        // White title text and back icon match the coloured bar behind them.
        titleBar?.titleTv?.setTextColor(resources.getColor(R.color.white))
        titleBar?.backBtn?.setImageResource(R.drawable.btn_back)
        titleBar?.setTitle(getString(R.string.baby_user))
        val recyclerView = findViewById<RecyclerView>(R.id.babyMeasureDataRv)
        recyclerView.layoutManager = manager
        recyclerView.adapter = mAdapter
        // Each row's delete action asks for confirmation before anything is removed.
        mAdapter.setOnDeleteClickListener(object : BabyDetailAdapter.OnDeleteClickListener {
            override fun onDeleteClick(data: BabyDetailModel) {
                ConfirmDialogBuilder()
                        .setContent(R.string.HistoryViewController_doDelete)
                        .setContext(context)
                        .setButtonTexts(R.string.cancel, R.string.sure)
                        .setButtonClickListener(object : ConfirmDialogBuilder.ButtonClickListener {
                            override fun onClick(which: Int) {
                                // Deletion runs only when which is 1; any other index closes the
                                // dialog with no effect.
                                if (which == 1)
                                    // A record is identified to the presenter by the baby's
                                    // serverId plus the record's growthRecordId and timestamp.
                                    presenter.deleteMeasureData(mBabyUser.serverId, data.measureData.growthRecordId, data.measureData.timestamp)
                            }
                        }).build().show()
            }
        })
        showBabyInfo(mBabyUser)
        presenter.loadMeasureData(mBabyUser)
    }

    private fun setupClickListeners() {
        findViewById<CircleImageView>(R.id.babyAvatarIv).setOnClickListener {
            openActivity(BabyEditActivity.newIntent(this, mBabyUser.serverId))
        }
        findViewById<TextView>(R.id.babyNameTv).setOnClickListener {
            openActivity(BabyEditActivity.newIntent(this, mBabyUser.serverId))
        }
        findViewById<TextView>(R.id.babyBirthdayTv).setOnClickListener {
            openActivity(BabyEditActivity.newIntent(this, mBabyUser.serverId))
        }
        // Decision order: with no bound device at all, a tips dialog offers to add one. With bound
        // devices but none for this baby, BabyAddExplainActivity opens. Otherwise weighingMode 0
        // opens BabyMeasureActivity and any other mode opens BabyOneselfMeasureActivity.
        findViewById<TextView>(R.id.babyMeasureTv).setOnClickListener {
            if (DeviceManager.hasBoundDevice()) {
                if (!DeviceRepository.getDevicesForUser(mBabyUser.serverId).isEmpty()) {
                    if (mBabyUser.weighingMode == 0) {
                        openActivity(BabyMeasureActivity.newIntent(this, mBabyUser.serverId))
                    } else {
                        openActivity(BabyOneselfMeasureActivity.newIntent(this, mBabyUser.serverId))
                    }
                } else {
                    openActivity(BabyAddExplainActivity.newIntent(this, mBabyUser))
                }
            } else {
                val color = ThemeUtils.getThemeColor(this@BabyDetailActivity)
                TipsDialogBuilder(this@BabyDetailActivity)
                        .setMessage(this@BabyDetailActivity.getString(R.string.baby_add_device_tips))
                        .setPositiveButton(this@BabyDetailActivity.getString(R.string.baby_to_add), View.OnClickListener {
                            // MyDeviceActivity opens if devices can be managed or the flavor is
                            // not full; AddBindDeviceActivity opens only for the full flavor
                            // without device management.
                            if (DeviceManager.canManageDevices()) {
                                openActivity(MyDeviceActivity.newIntent(context, 1))
                            } else if (!AppFlavor.isFullVersion()) {
                                openActivity(MyDeviceActivity.newIntent(context, 1))
                            } else {
                                openActivity(AddBindDeviceActivity.newIntent(context, 1))
                            }

                        }, color)
                        .setNegativeButton(this@BabyDetailActivity.getString(R.string.cancel), View.OnClickListener { }, color)
                        .setCancelable(true)
                        .build()
                        .showDialog()
            }
        }
        findViewById<TextView>(R.id.babyMeasureHeightTv).setOnClickListener {
            openActivity(BabyHeightMeasureActivity.newIntent(this, mBabyUser))
        }
        findViewById<TextView>(R.id.babyRecordTv).setOnClickListener {
            openActivity(BabyRecordActivity.newIntent(this, mBabyUser))
        }
        findViewById<TextView>(R.id.babyGrowthTrendTv).setOnClickListener {
            // The page path carries the baby's id as a query parameter, e.g. serverId 42 gives
            // growth_trend_diagram.html?user_id=42.
            val url = "growth_trend_diagram.html?user_id=${mBabyUser.serverId}"
            openActivity(BabyHtml5Activity.newIntent(this,url,true))
        }
        findViewById<Button>(R.id.babyRecordBtn).setOnClickListener {
            openActivity(BabyRecordActivity.newIntent(this, mBabyUser))
        }
        // The title bar's chart icon opens the baby's weight page (latest weight, change, charts).
        titleBar?.setRightIcon(R.drawable.baby_chart_icon)
        titleBar?.setOnRightClick { openActivity(BabyHomePageActivity.newIntent(this, mBabyUser.serverId)) }
    }

    /**
     * Only a null list shows the no-data panel; an empty non-null list keeps the RecyclerView
     * visible and just hands it zero rows.
     */
    override fun setMeasureDataList(list: List<BabyDetailListModel>?) {
        if (list == null){
            findViewById<RecyclerView>(R.id.babyMeasureDataRv).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.babyDetailNoDataRly).visibility = View.VISIBLE
        }else{
            findViewById<RecyclerView>(R.id.babyMeasureDataRv).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.babyDetailNoDataRly).visibility = View.GONE
            mAdapter.setData(list)
        }
    }

    /**
     * Renders avatar, name and age from the given model; the update broadcast calls it again with
     * a refreshed user.
     */
    private fun showBabyInfo(model: UserModel) {
        model.displayAvatar(findViewById<CircleImageView>(R.id.babyAvatarIv))
        findViewById<TextView>(R.id.babyNameTv).apply {
            val displayName = model.displayName
            // A null or empty displayName leaves whatever text the view already shows.
            if (displayName != null && displayName.length > 0) {
                text = displayName
            }
        }

        //今日的00点

        val today = Date(DateUtils.getZeroTimeStamp(Date()))
        // Whole days from birthday to today's midnight, so the result does not shift with the
        // current time of day.
        val days = DateUtils.daysBetweenRounded(model.birthday, today)
        //        宝宝生日天数
        if (days <= 99) {
            // Shown as a 1-based day count: born today gives 0 days, displayed as 1; 99 days
            // displays as 100.
            findViewById<TextView>(R.id.babyBirthdayTv).text = String.format(getString(R.string.baby_birthday_day), (days + 1).toString())
        } else {
            // From day 100 on, the age comes from a dash-separated years-months-days string; a
            // result such as 0-3-8 drops the years part, while 1-2-3 shows all three.
            val yearMonthDay = DateUtils.getYearMonthDayDiff(model.birthday, today)
            val split = yearMonthDay.split("-")
            if (split[0].toInt() > 0) {
                findViewById<TextView>(R.id.babyBirthdayTv).text = String.format(getString(R.string.baby_birthday_age_month_day), split[0], split[1], split[2])
            } else {
                findViewById<TextView>(R.id.babyBirthdayTv).text = String.format(getString(R.string.baby_birthday_month_day), split[1], split[2])
            }
        }
    }

    /**
     * Clears the shared current user and unregisters the receiver before the base teardown, so no
     * broadcast reaches a destroyed screen.
     */
    override fun onDestroy() {
        UserRepository.currentUser = null
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceive)
        super.onDestroy()
    }

    /**
     * Reacts to the three local broadcasts registered in initViews.
     */
    private val mReceive = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                "action_baby_update_completed" -> {
                    // A missing extra defaults to 0; if the repository has no user for the id, the
                    // broadcast is dropped without any change.
                    val babyId = intent.getLongExtra("extra_baby_id", 0L)
                    val userModel = UserRepository.getUserById(babyId) ?: return
                    // mBabyUser becomes whichever user the id resolves to; only the header is
                    // redrawn, the measure list is not reloaded here.
                    mBabyUser = userModel
                    showBabyInfo(userModel)
                }
                "broadcast_baby_measure_data_update" -> {
                    // Reloads the list for the current baby after measurement data changes
                    // elsewhere.
                    presenter.loadMeasureData(mBabyUser)
                }
                "broadcast_baby_detail_activity_finish" -> {
                    finish()
                }
            }
        }
    }

    companion object {
        const val BABY_USER_MODEL = "baby_user_model"

        /**
         * Packs the UserModel under BABY_USER_MODEL, the same key initViews reads back.
         */
        fun newIntent(context: Context, baby: UserModel): Intent = Intent(context, BabyDetailActivity::class.java)
                .putExtra(BABY_USER_MODEL, baby)

    }

    /**
     * Layout the base activity inflates for this screen.
     */
    override val resId: Int
        get() = R.layout.activity_baby_detail

    override fun hideLoading() {
    }
}
