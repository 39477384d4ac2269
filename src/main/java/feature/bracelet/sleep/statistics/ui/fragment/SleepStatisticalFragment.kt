/*
 * Shows a wrist user's sleep records in a RecyclerView, whose adapter is given a detail type and a
 * list. The records come in through showDataList and are kept in days. Each tab click of the host
 * activity rebuilds the adapter's list from days: a copy for the day tab, presenter.getWeeklyList
 * for the week tab and presenter.getDailyList for the month tab.
 */
package feature.bracelet.sleep.statistics.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.client.modules.wrist.mvp.view.WristDataListView
import app.fitness.wrist.feature.presentation.presenter.impl.WristDataPresenter
import com.app.module.bracelet.constant.type.DetailType
import com.app.module.bracelet.sleep.SleepStatisticsAdapter
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.ui.activity.BraceletSleepStatisticalActivity

/**
 * The sleep statistics chart of a user: the nights with sleep, or their sums by week or by month,
 * as the screen's day, week and month tabs choose.
 */
class SleepStatisticalFragment : Fragment(), WristDataListView, BraceletSleepStatisticalActivity.OnBottomIndicatorClickListener {

    /**
     * Built on first use, in onViewCreated or on a tab click.
     */
    private val presenter by lazy { WristDataPresenter(this) }
    private lateinit var adapter: SleepStatisticsAdapter
    private var days = ArrayList<WristDataModel>()

    override val ctx: Context
        get() = requireContext()

    override fun startActivity(intent: Intent) = super<Fragment>.startActivity(intent)

    /**
     * Only a BraceletSleepStatisticalActivity host gets this fragment as its tab listener; any
     * other host sends no tab clicks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? BraceletSleepStatisticalActivity)?.setOnBottomIndicatorClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The adapter starts empty and exists before any data or tab click can reach show.
        adapter = SleepStatisticsAdapter(requireContext(), ArrayList())
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SleepStatisticalFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Asks the presenter with the server id taken from the arguments, which newInstance sets.
        presenter.removeEmptyRecords(requireArguments().getLong(KEY_SERVER_ID))
    }

    override fun showDataList(dataList: ArrayList<WristDataModel>?) {
        // A null list counts as no records; the day tab is shown each time data arrives, whichever
        // tab was picked before.
        days = dataList ?: ArrayList()
        onDayClick()
    }

    /**
     * Passes a copy, so the adapter never holds the same list object as days.
     */
    override fun onDayClick() = show(DetailType.DAY, ArrayList(days))

    override fun onWeekClick() = show(DetailType.WEEK, presenter.getWeeklyList(days))

    override fun onMonthClick() = show(DetailType.MONTH, presenter.getDailyList(days))

    private fun show(detailType: Int, list: ArrayList<WristDataModel>) {
        // The type is set before the data so that the new rows bind with it.
        adapter.mDetailType = detailType
        adapter.setData(list)
    }

    companion object {
        private const val KEY_SERVER_ID = "server_id"

        fun newInstance(serverId: Long?): SleepStatisticalFragment = SleepStatisticalFragment().apply {
            // A null server id is stored as 0.
            arguments = Bundle().apply { putLong(KEY_SERVER_ID, serverId ?: 0L) }
        }
    }
}
