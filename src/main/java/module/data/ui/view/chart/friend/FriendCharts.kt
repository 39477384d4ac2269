package module.data.ui.view.chart.friend

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.data.repository.measure.MeasuredDataRepository
import com.dravanex.runcobo.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.torravel.foreign.measure.model.MeasuredDataModel

/**
 * A family member's chart: one line per value over their measurements, oldest first (x is the
 * record's position). Records without the value are left out of its line.
 */
abstract class FriendChartFragment : Fragment() {
    protected val smart: Boolean get() = requireArguments().getBoolean(KEY_SMART)
    protected val userId: Long get() = requireArguments().getLong(KEY_USER_ID)

    /** The lines the chart draws: a label and how a record gives its value. */
    protected abstract fun lines(): List<Pair<String, (MeasuredDataModel) -> Float?>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val chart = LineChart(requireContext())
        chart.setNoDataText(getString(R.string.noSummary_notice))
        val records = MeasuredDataRepository.queryByUserId(userId).sortedBy { it.timeStamp ?: 0L }
        val sets = lines().mapNotNull { (label, value) ->
            val entries = records.mapIndexedNotNull { i, record -> value(record)?.takeIf { it > 0 }?.let { Entry(i.toFloat(), it) } }
            if (entries.isEmpty()) null else LineDataSet(entries, label)
        }
        chart.data = if (sets.isEmpty()) null else LineData(sets)
        chart.setBackgroundColor(Color.WHITE)
        return chart
    }

}

private const val KEY_SMART = "key_smart"
private const val KEY_USER_ID = "key_user_id"

private fun <T : FriendChartFragment> T.withArgs(smart: Boolean, userId: Long): T = apply {
    arguments = Bundle().apply {
        putBoolean(KEY_SMART, smart)
        putLong(KEY_USER_ID, userId)
    }
}

/** The weight line; with a smart chart the body fat line beside it. */
class WeightChartFragment : FriendChartFragment() {
    override fun lines(): List<Pair<String, (MeasuredDataModel) -> Float?>> {
        val weight: Pair<String, (MeasuredDataModel) -> Float?> = getString(R.string.weight) to { m: MeasuredDataModel -> m.weight }
        return if (smart) listOf(weight, getString(R.string.bodyfat) to { m: MeasuredDataModel -> m.bodyfat }) else listOf(weight)
    }

    companion object {
        fun newInstance(smart: Boolean, userId: Long) = WeightChartFragment().withArgs(smart, userId)
    }
}

/** The body fat line; with a smart chart the muscle line beside it. */
class BodyChartFragment : FriendChartFragment() {
    override fun lines(): List<Pair<String, (MeasuredDataModel) -> Float?>> {
        val bodyfat: Pair<String, (MeasuredDataModel) -> Float?> = getString(R.string.bodyfat) to { m: MeasuredDataModel -> m.bodyfat }
        return if (smart) listOf(bodyfat, getString(R.string.muscle) to { m: MeasuredDataModel -> m.muscle }) else listOf(bodyfat)
    }

    companion object {
        fun newInstance(smart: Boolean, userId: Long) = BodyChartFragment().withArgs(smart, userId)
    }
}
