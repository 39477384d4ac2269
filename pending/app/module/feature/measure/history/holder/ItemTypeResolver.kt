/*
 * Turns a list element into a view-type number by its runtime class and, for ListItemData, its
 * flags; ViewHolderFactory turns the number back into a holder.
 */
package app.module.feature.measure.history.holder

import app.module.feature.model.item.ListItemData

import com.torravel.foreign.measure.bean.CompareResultData

import kotlin.jvm.internal.Lambda

/**
 * Maps a list item to the view type that [ViewHolderFactory] builds.
 */
object ItemTypeResolver : Lambda<Int>(2),
    (Any, Int) -> Int {

    override fun invoke(data: Any, index: Int): Int {
        return when (data) {
            is CompareResultData ->
                0
            is ListItemData ->
                if (data.isEmptyState())
                    // isEmptyState is checked first, so an empty-state item yields 6 even when
                    // grouped.
                    6
                else
                    if (data.isGrouped())
                        2
                    else
                        1
            is String -> {
                // Type 5 has no case in ViewHolderFactory.
                if (data.isEmpty()) 3 else 5
            }
            is Int -> {
                4
            }

            else -> -1
        }
    }
}
