/*
 * Same bound-property pattern for a WeightPredictionView: the stored receiver is cast back to that
 * type on each get and set of weightPredictionTv.
 */
package app.feature.module.ui.widget.prediction

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to WeightPredictionView.weightPredictionTv.
private class ViewWeightPredictionTvProperty(receiver: WeightPredictionView) : MutablePropertyReference0Impl(receiver, WeightPredictionView::class.java, "weightPredictionTv", "getWeightPredictionTv()Landroid/widget/TextView;", 0) {
    override fun get(): Any? = (receiver as WeightPredictionView).weightPredictionTv
    /**
     * A null or non-TextView value fails the cast instead of being stored.
     */
    override fun set(value: Any?) {
        (receiver as WeightPredictionView).weightPredictionTv = value as android.widget.TextView
    }
}
