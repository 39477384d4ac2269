package app.feature.module.ui.widget.prediction

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.core.data.repository.measure.MeasuredDataRepository

/** The home tab's line with the weight a user heads for (WeightPredictionItem), from their stored measurements. */
class WeightPredictionView(context: Context) : LinearLayout(context) {
    lateinit var weightPredictionTv: TextView

    init {
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun show(userId: Long) {
        removeAllViews()
        weightPredictionTv = WeightPredictionItem(MeasuredDataRepository.queryByUserId(userId)).createView(context)
        addView(weightPredictionTv)
    }
}
