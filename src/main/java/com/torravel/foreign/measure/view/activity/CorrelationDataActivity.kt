/*
 * Lists a user's correlation data and opens a comparison of two measurements. initViews attaches
 * the layout manager and adapter to the list. Only when a current user exists does it set up the
 * compare button and the adapter listener, and ask the presenter to load data for that user's
 * serverId. The presenter answers through showCorrelationData, which fills the adapter. The
 * adapter reports through onDataLoadListener, which stores its map of measurements and turns the
 * compare button on or off.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.model.CorrelationDataModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.user.model.UserManager
import com.dravanex.runcobo.R
import kotlinx.android.synthetic.main.activity_correlation_data.*
import scale.health.app.measure.correlation.adapter.CorrelationDataAdapter
import app.scale.core.measure.ui.contract.CorrelationDataPresenter
import app.scale.core.measure.ui.contract.CorrelationDataView

class CorrelationDataActivity : BaseActivity(), CorrelationDataView {

    private val presenter: CorrelationDataPresenter by lazy {
        CorrelationDataPresenter(this)
    }
    private val adapter: CorrelationDataAdapter by lazy {
        CorrelationDataAdapter(this, getThemeColor())
    }

    private val manager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, CorrelationDataActivity::class.java)
        }

        @JvmStatic
        fun newIntent(context: Context): Intent = createIntent(context)
    }

    override val resId: Int
        get() = R.layout.activity_correlation_data

    override fun initViews() {
        super.initViews()
        titleBar?.setTitle(getString(R.string.data_comparison))
        CorrelationDataRv.layoutManager = manager
        CorrelationDataRv.adapter = adapter

        val user = UserManager.currentUser
        if (user != null) {
            CorrelationDataTv.setOnClickListener {
                // The click does nothing unless exactly two measurements are held, so with zero,
                // one or three entries no screen opens.
                if (correlationDatas != null && correlationDatas?.size == 2) {
                    val list = ArrayList<MeasuredDataModel>()
                    for ((_, value) in correlationDatas!!) {
                        list.add(value)
                    }
                    // newest measurement first
                    list.sortByDescending { it.timeStamp }
                    // Passes the newer timestamp first. For example, timestamps 100 and 200 sort
                    // to list[0]=200 and list[1]=100.
                    startActivity(CompareDataActivity.newIntent(this@CorrelationDataActivity, user.serverId, list[0].timeStamp, list[1].timeStamp))
                }
            }
            adapter.onDataLoadListener = object : CorrelationDataAdapter.OnDataLoadListener {
                override fun onLoad(load: Boolean, correlationDatas: HashMap<Int, MeasuredDataModel>) {
                    if (load) {
                        // The map is kept even after a later false call, so only the button's
                        // clickability stops a stale pair from being compared.
                        this@CorrelationDataActivity.correlationDatas = correlationDatas
                        CorrelationDataTv.isClickable = true
                        CorrelationDataTv.setBackgroundColor(getThemeColor())
                    } else {
                        CorrelationDataTv.isClickable = false
                        CorrelationDataTv.setBackgroundColor(Color.parseColor("#ffd8d8d8"))
                    }
                }
            }
            // With no current user nothing is requested, and the button keeps the disabled state
            // set in initData.
            presenter.loadCorrelationData(user.serverId)
        }
    }

    override fun initData() {
        super.initData()
        // Starts the button unclickable and grey, the same state as the listener's false branch,
        // until the adapter reports a load.
        CorrelationDataTv.isClickable = false
        CorrelationDataTv.setBackgroundColor(Color.parseColor("#ffd8d8d8"))
    }

    override fun handleIntent(intent: Intent) {

    }

    override val ctx: Context
        get() = this

    /**
     * Both overrides delegate to BaseActivity's implementations, which fulfils the
     * CorrelationDataView contract.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    override fun showCorrelationData(list: List<CorrelationDataModel>) {
        // An empty result shows the no-data panel and hides the list, but leaves the adapter's
        // earlier data in place.
        if (!list.isEmpty()) {
            noDataRly.visibility = View.GONE
            CorrelationDataRly.visibility = View.VISIBLE
            adapter.setData(list)
        } else {
            noDataRly.visibility = View.VISIBLE
            CorrelationDataRly.visibility = View.GONE
        }
    }

    /**
     * Null until the adapter's first successful load. After that it holds the map from the most
     * recent true callback.
     */
    private var correlationDatas: HashMap<Int, MeasuredDataModel>? = null
}
