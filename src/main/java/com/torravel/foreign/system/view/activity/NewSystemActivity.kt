/*
 * Shows the system settings screen: a title bar above a list of setting rows, optionally followed
 * by a logout row. The presenter delivers the rows through showSystemList, which stores them in
 * systemModelList and hands them, plus the logout text, to SystemAdapter. An item decoration reads
 * systemModelList to space and draw dividers around grouped rows, so that list must be set before
 * the list lays out. A local broadcast receiver refreshes the adapter when a new-version or
 * theme-color action arrives, and onResume can start a measurement sync.
 */
package com.torravel.foreign.system.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scale.data.core.user.repository.UserRepository
import app.core.common.base.util.log.LogUtils as LogUtil
import app.library.base.domain.util.sp.SpHelper
import app.core.common.measure.sync.MeasurementSync
import app.core.common.settings.mvp.system.SystemPresenter
import app.core.common.settings.mvp.system.SystemView
import app.core.common.view.ViewIdGenerator
import app.core.ui.base.BaseMvpActivity
import app.core.ui.base.TitleBarFactory
import com.torravel.foreign.base.config.AppConfig
import com.torravel.foreign.system.model.SystemModel
import com.torravel.foreign.system.view.adapter.SystemAdapter
import com.torravel.foreign.user.model.UserStore
import com.dravanex.runcobo.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout

class NewSystemActivity : BaseMvpActivity<SystemPresenter, SystemView>(), SystemView {

    override val presenter: SystemPresenter = SystemPresenter(this)

    private val mUserRepository by lazy {
        UserRepository()
    }

    companion object {
        const val TYPE_COMMON_ITEM = 0
        const val TYPE_LOGOUT_ITEM = 1

        fun getIntent(context: Context): Intent {
            return Intent(context, NewSystemActivity::class.java)
        }
    }

    /**
     * Holds only the setting models, not the logout row, so its size marks where the decorated
     * rows end.
     */
    lateinit var systemModelList: List<SystemModel>

    lateinit var recyclerAdapter: SystemAdapter

    lateinit var localBroadcastManager: LocalBroadcastManager

    /**
     * Asks the presenter for data, then listens for the two refresh actions; the manager kept here
     * is needed again in onDestroy to unregister.
     */
    override fun registerReceiver() {
        presenter.initData()
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        val filter = IntentFilter()
        filter.addAction("action_new_version")
        filter.addAction("action_themecolor")
        localBroadcastManager.registerReceiver(versionBroadCastReceive, filter)
    }

    /**
     * Calls recyclerAdapter, a lateinit field assigned in initView, so a broadcast that arrives
     * before initView has run would throw.
     */
    val versionBroadCastReceive = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "action_new_version"
                    || intent?.action == "action_themecolor") {
                recyclerAdapter.refresh()
            }
        }
    }

    override fun initView() {
        relativeLayout {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            val titleBar = ankoView(TitleBarFactory.TITLE_BAR, themeColor()) {
                titleString = context.getString(R.string.system_setting)
            }
            titleBar.id = R.id.titleBar
            titleBar.titleBarBg(themeColor())
            titleBar.layoutParams.height = titleBar.TITLE_BAR_HEIGHT
            // The back button is wired to finish only when backBtnFlag is false.
            if (!titleBar.backBtnFlag) {
                titleBar.backBtn.setOnClickListener { finish() }
            }
            bindTitleBar(titleBar)

            recyclerView {
                id = ViewIdGenerator.nextId()
                backgroundColor = context.resources.getColor(R.color.color_gray_fafafa)
                overScrollMode = View.OVER_SCROLL_NEVER

                layoutManager = LinearLayoutManager(this@NewSystemActivity)

                // The first item of a group gets a wide gap and a full-width divider, other items an inset divider
                addItemDecoration(object : RecyclerView.ItemDecoration() {

                    val paint = Paint()

                    // Positions past the models, such as the logout row, get no offsets: with 3
                    // models the logout row sits at position 3, which is greater than 2, so the
                    // method returns early.
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        val position = parent.getChildAdapterPosition(view)
                        if (position > systemModelList.size - 1) return

                        val model = systemModelList[position]

                        // Both first-in-group cases give the same 21dp gap; every other row gets
                        // 1dp, which is the strip onDraw paints as its divider.
                        when {
                            model.isFirstInGroup() && position == 0 -> outRect.top = context.dip(21)
                            model.isFirstInGroup() && position != 0 -> outRect.top = context.dip(21)
                            else -> outRect.top = context.dip(1)
                        }

                        // The 1dp bottom gap on the last row of a group leaves room for the
                        // closing line drawn in onDraw.
                        if (model.isLastInGroup()) {
                            outRect.bottom = context.dip(1)
                        }
                    }

                    // Paints into the gaps made by getItemOffsets, using each child's adapter
                    // position to look up its model.
                    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                        val dividerColor = context.resources.getColor(R.color.list_divider_color)

                        for (i in 0..parent.childCount - 1) {
                            val view = parent.getChildAt(i)

                            val params = view.layoutParams as RecyclerView.LayoutParams

                            val position = params.viewAdapterPosition

                            // Unlike getItemOffsets, this return ends the whole drawing pass, so
                            // no child after the first row outside the models is painted.
                            if (position > systemModelList.size - 1) return

                            val model = systemModelList[position]

                            // A group's first row gets a full-width line; the other rows get a
                            // divider that starts 50dp in, and the first 50dp is painted white so
                            // the gap matches the row background.
                            if (model.isFirstInGroup()) {
                                paint.color = dividerColor
                                c.drawRect(0f, (view.top - context.dip(1)).toFloat(), parent.width.toFloat(), view.top.toFloat(), paint)
                            } else {
                                val margin = context.dip(50)
                                paint.color = dividerColor
                                c.drawRect(margin.toFloat(), (view.top - context.dip(1)).toFloat(), parent.width.toFloat(), view.top.toFloat(), paint)
                                paint.color = Color.WHITE
                                c.drawRect(0f, (view.top - context.dip(1)).toFloat(), margin.toFloat(), view.top.toFloat(), paint)
                            }

                            if (model.isLastInGroup()) {
                                paint.color = dividerColor
                                c.drawRect(0f, view.bottom.toFloat(), parent.width.toFloat(), (view.bottom + context.dip(1)).toFloat(), paint)
                            }
                        }
                    }
                })

                // Assigned here, so both the broadcast receiver and showSystemList depend on
                // initView having run.
                recyclerAdapter = SystemAdapter(themeColor(), presenter)
                adapter = recyclerAdapter
            }.lparams(width = matchParent) {
                below(titleBar)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        localBroadcastManager.unregisterReceiver(versionBroadCastReceive)
    }

    override fun onResume() {
        super.onResume()
        LogUtil.log("系统设置-----------------onResume")
        // When the stored flag is set, measurements are synced for the current user and an
        // action_body_composition broadcast is sent; the non-null assertion throws if there is no
        // current user.
        if (SpHelper.getBoolean("key_is_operated", false, 0L)) {
            MeasurementSync().sync(UserStore.currentUser()!!.userId)
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action_body_composition"))
        }
    }

    /**
     * The adapter receives the models followed by an optional logout string, while the decoration
     * sees only the models.
     */
    override fun showSystemList(list: List<SystemModel>) {
        val resultList = ArrayList<Any>()
        systemModelList = list
        resultList.addAll(list)

        // Custom versions add the logout row only when it is not hidden; all other versions always
        // add it.
        if (AppConfig.isCustomVersion()) {
            if (!AppConfig.isLogoutHidden()) {
                resultList.add(getString(R.string.MyViewController_logout))
            }
        } else {
            resultList.add(getString(R.string.MyViewController_logout))
        }
        recyclerAdapter.updateData(resultList)
    }
}
