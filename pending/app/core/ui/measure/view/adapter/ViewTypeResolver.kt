/*
 * Chooses the view type from an item's runtime class. The index argument is ignored, and unmatched
 * classes yield -1.
 */
package app.core.ui.measure.view.adapter

import app.core.ui.model.indicator.IndicatorItem

import com.torravel.foreign.measure.bean.CompareResultData

/**
 * Maps an adapter item to the view type handled by [ViewHolderFactory].
 */
internal object ViewTypeResolver : (Any, Int) -> Int {
    override fun invoke(data: Any, index: Int): Int {
        when (data) {
            is CompareResultData -> {
                return 0
            }
            is IndicatorItem -> {
                return when {
                    // Card style is checked before grid style, so an item reporting both gets 6.
                    data.isCardStyle() -> 6
                    data.isGridStyle() -> 2
                    else -> 1
                }
            }
            is String -> {
                return if (data.isEmpty()) 3 else 5
            }
            is Int -> {
                return 4
            }
            else -> return -1
        }
    }

}
