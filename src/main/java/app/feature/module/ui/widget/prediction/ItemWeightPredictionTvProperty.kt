/*
 * Gives reflective get and set access to one WeightPredictionItem's weightPredictionTv, with the
 * receiver fixed at construction so calls take no argument.
 */
package app.feature.module.ui.widget.prediction

import android.widget.TextView

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to WeightPredictionItem.weightPredictionTv.
private class ItemWeightPredictionTvProperty(receiver: WeightPredictionItem) : MutablePropertyReference0Impl(receiver, WeightPredictionItem::class.java, "weightPredictionTv", "getWeightPredictionTv()Landroid/widget/TextView;", 0) {
    override fun get(): Any? = (receiver as WeightPredictionItem).weightPredictionTv
    /**
     * The cast throws if value is null or not a TextView, so nothing is stored then.
     */
    override fun set(value: Any?) {
        (receiver as WeightPredictionItem).weightPredictionTv = value as TextView
    }
}
