package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bracelet.core.wrist.module.adapter.BraceletHeartAdapter
import bracelet.core.wrist.module.mvp.presenter.impl.BraceletHeartPresenter
import bracelet.core.wrist.module.mvp.view.BraceletHeartView
import com.torravel.foreign.base.ui.activity.KotlinActivity
import com.torravel.foreign.user.model.UserHolder
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.widget.BraceletHeartDecoration
import com.dravanex.runcobo.R
import java.util.ArrayList
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

class BraceletHeartActivity : KotlinActivity(), BraceletHeartView {

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, BraceletHeartActivity::class.java)
    }

    private var serverId: Long = 0
    private val presenter by lazy {
        BraceletHeartPresenter(this)
    }

    private lateinit var heartRv: RecyclerView
    private lateinit var adapter: BraceletHeartAdapter

    override val ctx: Context
        get() = this

    override fun initViews() {
        // Throws if no user is signed in, so this screen is only reachable with a current user.
        val userModel = UserHolder.getCurrentUser()!!
        serverId = userModel.serverId

        initView()

        // Must run after initView, because the data callback uses heartRv and adapter, which are
        // lateinit and would throw if not yet set.
        presenter.fetchHeartData(serverId)
    }

    private fun initView() {
        getTitleBar()?.let {
            it.background = it.resources.getDrawable(R.color.color_389691)
            it.title = getString(R.string.TabBar_wristband)
            it.titleTv.textColor = Color.WHITE
            it.backBtn.imageResource = R.drawable.btn_back
            it.setBackAction {
                finish()
            }
        }

        heartRv = findViewById(R.id.heart_rv)
        heartRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Starts empty; rows appear only once onHeartDataList delivers data.
        adapter = BraceletHeartAdapter(context, ArrayList())
        heartRv.adapter = adapter
    }

    override fun onHeartDataList(dstList: ArrayList<WristHistoryDataResult.BraceletHeartData>) {
        // The decoration is built from the same list given to the adapter, so both see the same
        // data.
        heartRv.runcoboOruncoboo0(BraceletHeartDecoration(context, dstList))

        adapter.setDataList(dstList)
    }

    // Nothing is read from the intent on this screen.
    override fun initData(intent: Intent) {
    }

    override val resId: Int
        get() = R.layout.activity_bracelet_heart
}
