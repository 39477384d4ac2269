package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scale.core.measure.ui.compare.ComparePresenter
import app.scale.core.measure.ui.contract.CompareView
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.CompareItemAdapter
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.model.CompareHeadModel
import com.torravel.foreign.measure.model.CompareItemModel

/**
 * Two measurements of a user set side by side (the later against the earlier), or one
 * measurement on its own when there is none to compare it with: the head with the days between
 * them and the change of weight and body fat, then a row per indicator.
 */
class CompareDataActivity : BaseActivity(), CompareView {

    private val presenter by lazy { ComparePresenter(this) }
    private val adapter by lazy { CompareItemAdapter(this) }

    lateinit var compareRv: RecyclerView

    private var userId = 0L
    private var timestamp = 0L
    private var vsTimestamp = -1L

    override val resId: Int
        get() = R.layout.activity_compare_data

    override val ctx: Context
        get() = this

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    override fun handleIntent(intent: Intent) {
        userId = intent.getLongExtra(KEY_USER_ID, 0L)
        timestamp = intent.getLongExtra(KEY_TIMESTAMP, 0L)
        vsTimestamp = intent.getLongExtra(KEY_VS_TIMESTAMP, -1L)
    }

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.data_comparison))
        compareRv = findViewById(R.id.compareRv)
        compareRv.layoutManager = LinearLayoutManager(this)
        compareRv.adapter = adapter
    }

    override fun initData() {
        presenter.loadLocalData(userId, timestamp, vsTimestamp)
    }

    override fun showCompare(model: CompareHeadModel, itemModels: ArrayList<CompareItemModel>) {
        adapter.setData(listOf<Any>(model) + itemModels)
    }

    override fun showLoadError() {
        showToast(getString(R.string.network_bad))
    }

    companion object {
        const val KEY_USER_ID = "key_user_id"
        const val KEY_TIMESTAMP = "key_timestamp"
        const val KEY_VS_TIMESTAMP = "key_vs_timestamp"
        const val KEY_VS_CHOSEN = "key_vs_chosen"
        const val KEY_SHARE = "key_share"

        /** newIntent, for a comparison the user opens to share (share). */
        @JvmStatic
        fun getCallIntent(context: Context, userId: Long, timestamp: Long, vsTimestamp: Long, vsChosen: Boolean, share: Boolean): Intent =
            newIntent(context, userId, timestamp, vsTimestamp, vsChosen).putExtra(KEY_SHARE, share)

        /**
         * The user's measurement taken at timestamp, against the one taken at vsTimestamp (-1 for
         * none); vsChosen tells that the second was the user's own choice.
         */
        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context, userId: Long, timestamp: Long, vsTimestamp: Long, vsChosen: Boolean = false): Intent =
            Intent(context, CompareDataActivity::class.java)
                .putExtra(KEY_USER_ID, userId)
                .putExtra(KEY_TIMESTAMP, timestamp)
                .putExtra(KEY_VS_TIMESTAMP, vsTimestamp)
                .putExtra(KEY_VS_CHOSEN, vsChosen)
    }
}
