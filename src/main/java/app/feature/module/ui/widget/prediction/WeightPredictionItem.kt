package app.feature.module.ui.widget.prediction

import android.content.Context
import android.view.View
import android.widget.TextView
import app.module.common.units.UnitUtils
import com.dravanex.runcobo.R
import com.torravel.foreign.measure.model.MeasuredDataModel

/**
 * The weight a user heads for: the trend of their measurements of the last 30 days (least squares
 * over time) carried 30 days past the latest one. Without measurements on two days in that time
 * there is no trend, and the line stays hidden.
 */
class WeightPredictionItem(private val records: List<MeasuredDataModel>) {
    lateinit var weightPredictionTv: TextView

    fun createView(context: Context): TextView {
        weightPredictionTv = TextView(context)
        val predicted = predictedWeight()
        if (predicted == null) {
            weightPredictionTv.visibility = View.GONE
        } else {
            weightPredictionTv.text = context.getString(R.string.weight_prediction, UnitUtils.formatWeightWithSuffix(predicted, context))
        }
        return weightPredictionTv
    }

    /** The weight in kg 30 days after the latest measurement, or null without a trend. */
    fun predictedWeight(): Float? {
        val weighed = records.filter { (it.weight ?: 0f) > 0f && it.timeStamp != null }
        val latest = weighed.maxOfOrNull { it.timeStamp!! } ?: return null
        val recent = weighed.filter { latest - it.timeStamp!! <= PERIOD_MS }
        // days from the latest measurement (<= 0) against weight
        val xs = recent.map { (it.timeStamp!! - latest) / DAY_MS.toDouble() }
        if (xs.minOrNull()!! > -1.0) return null
        val ys = recent.map { it.weight!!.toDouble() }
        val meanX = xs.average()
        val meanY = ys.average()
        val sxx = xs.sumOf { (it - meanX) * (it - meanX) }
        val slope = xs.indices.sumOf { (xs[it] - meanX) * (ys[it] - meanY) } / sxx
        val predicted = meanY + slope * (PERIOD_DAYS - meanX)
        return if (predicted > 0) predicted.toFloat() else null
    }

    companion object {
        private const val PERIOD_DAYS = 30
        private const val DAY_MS = 24 * 60 * 60 * 1000L
        private const val PERIOD_MS = PERIOD_DAYS * DAY_MS
    }
}
