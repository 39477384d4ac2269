/*
 * Shows the current user's wristband activity records in a RecyclerView. initViews sets up the
 * title bar and list, then asks the presenter to load data for the user's server id. The presenter
 * delivers the results back through onArrayList, which replaces the adapter's contents. The
 * adapter is built lazily and shares the same presenter instance.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.wrist.widget.WristHistoryItemDecoration
import com.dravanex.runcobo.R
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor
import app.feature.wrist.band.presentation.view.ArrayListView
import wristband.bracelet.active.ui.adapter.BraceletActiveAdapter
import app.module.main.wrist.sport.contract.presenter.BraceletSportPresenter

class BraceletActiveActivity : BaseActivity(), ArrayListView {

    /**
     * Routes the call to BaseActivity's implementation, satisfying ArrayListView's declaration of
     * the same member.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)
    private val presenter: BraceletSportPresenter by lazy { BraceletSportPresenter(this) }
    /**
     * Read when the activity is constructed, so a current user must exist by then; otherwise the
     * non-null assertion throws.
     */
    private val serverId: Long = UserManager.currentUser!!.serverId
    private val adapter: BraceletActiveAdapter by lazy {
        BraceletActiveAdapter(getContext(), ArrayList<Any>(), presenter)
    }
    /**
     * Assigned in initView, so onArrayList must not run before initView has finished.
     */
    private lateinit var activeRv: RecyclerView
    private var activeDivider: WristHistoryItemDecoration? = null

    private fun initView() {
        activeRv = findViewById(R.id.active_rv)
        titleBar?.apply {
            setTitle(getString(R.string.TabBar_wristband))
            titleTv.textColor = Color.WHITE
            backBtn.imageResource = R.drawable.btn_back
            background = resources.getDrawable(R.color.color_3aad76)
            setOnLeftClickListener { finish() }
            // The chart icon opens the statistics screen.
            setRightIcon(R.drawable.icon_chart) {
                startActivity(BraceletActiveStatisticalActivity.newIntent(context))
            }
        }
        activeRv.layoutManager = LinearLayoutManager(getContext())
        activeRv.adapter = adapter
    }

    override fun onArrayList(model: ArrayList<Any>) {
        // The divider is attached only once, with the data of the first load
        if (activeDivider == null) {
            activeDivider = WristHistoryItemDecoration(getContext(), model)
            activeRv.addItemDecoration(activeDivider!!)
        }
        // Replaces the whole list rather than appending, so each load shows only the latest data
        // set and redraws every row.
        adapter.items.clear()
        adapter.items.addAll(model)
        adapter.notifyDataSetChanged()
    }

    override fun initViews() {
        initView()
        // Loading starts only after initView, so the RecyclerView already exists when results
        // arrive.
        presenter.loadData(serverId)
    }

    override val resId: Int
        get() = R.layout.activity_bracelet_active

    override val ctx: Context
        get() = this

    override fun handleIntent(intent: Intent) {
    }

    companion object {
        /**
         * 参数非空
         */
        fun newIntent(ctx: Context): Intent = Intent(ctx, BraceletActiveActivity::class.java)
    }
}
