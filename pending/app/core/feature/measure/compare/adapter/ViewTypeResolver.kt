/*
 * Assigns each adapter item a view type number that ViewTypeHolderFactory turns into a holder,
 * with -1 for unknown data.
 */
package app.core.feature.measure.compare.adapter

import com.torravel.foreign.measure.bean.CompareResultData

import app.core.feature.model.indicator.IndicatorItem

// Maps an item to its view type.
internal object ViewTypeResolver : (Any, Int) -> Int {
    override fun invoke(data: Any, index: Int) = when (data) {
        is CompareResultData -> 0
        is IndicatorItem -> {
            when {
                // Scale is checked before group, so an item that is both gets 6.
                data.isScaleItem() -> 6
                data.isGroup() -> 2
                else -> 1
            }
        }
        is String -> if (data.isEmpty()) 3 else 4
        else -> -1
    }
}
