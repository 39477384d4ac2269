/*
 * Shows the signed-in user's wristband heart-rate history in a vertical list. initViews reads the
 * user's server id, builds the title bar and an empty list, then asks the presenter to load data
 * for that id. Results arrive through onHeartDataList, which adds a decoration built from the list
 * and hands the list to the adapter. The presenter is created lazily on first use.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bracelet.core.wrist.module.adapter.BraceletHeartAdapter
import app.main.modules.wrist.mvp.presenter.impl.WristHeartDataPresenter
import app.feature.wrist.band.presentation.view.HeartDataView
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.widget.WristHistoryItemDecoration
import com.dravanex.runcobo.R
import java.util.ArrayList
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

class BraceletHeartActivity : BaseActivity(), HeartDataView {

    /**
     * The qualified super call picks BaseActivity's implementation among the supertypes.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, BraceletHeartActivity::class.java)
    }

    private var serverId: Long = 0
    private val presenter by lazy {
        WristHeartDataPresenter(this)
    }

    private lateinit var heartRv: RecyclerView
    private lateinit var adapter: BraceletHeartAdapter

    override val ctx: Context
        get() = this

    override fun initViews() {
        // The !! throws if no user is signed in, so this screen expects a logged-in user.
        val userModel = UserManager.currentUser!!
        serverId = userModel.serverId

        // Runs before loading so heartRv and adapter are set before any data callback uses these
        // lateinit fields.
        initView()

        presenter.loadHeartData(serverId)
    }

    private fun initView() {
        titleBar?.let {
            it.background = it.resources.getDrawable(R.color.color_389691)
            it.setTitle(getString(R.string.TabBar_wristband))
            it.titleTv.textColor = Color.WHITE
            it.backBtn.imageResource = R.drawable.btn_back
            it.setOnLeftClickListener {
                finish()
            }
        }

        heartRv = findViewById(R.id.heart_rv)
        heartRv.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        // Starts with an empty list, so nothing shows until onHeartDataList supplies data.
        adapter = BraceletHeartAdapter(getContext(), ArrayList())
        heartRv.adapter = adapter
    }

    override fun onHeartDataList(dstList: ArrayList<WristHistoryDataResult.BraceletHeartData>) {
        // The decoration receives the same list that the adapter displays.
        heartRv.addItemDecoration(WristHistoryItemDecoration(getContext(), dstList))

        adapter.setDataList(dstList)
    }

    // Nothing is read from the intent on this screen.
    override fun handleIntent(intent: Intent) {
    }

    override val resId: Int
        get() = R.layout.activity_bracelet_heart
}
