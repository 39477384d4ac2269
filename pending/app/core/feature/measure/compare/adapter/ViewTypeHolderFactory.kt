/*
 * Builds the holder for each view type number that ViewTypeResolver assigns, passing the item type
 * and shared layout manager to holders that take them.
 */
package app.core.feature.measure.compare.adapter

import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager

import app.core.feature.measure.view.item.holder.ScaleItemHolder
import app.core.feature.recycler.BaseHolder

// Creates the holder that belongs to a view type.
internal class ViewTypeHolderFactory(val itemType: Int, val defaultHolder: BaseHolder<*>?, val manager: IndicateGridLayoutManager) : (Int) -> BaseHolder<*> {
    override fun invoke(viewType: Int): BaseHolder<*> {
        return when (viewType) {
            // Type 0 hands back the one given holder each time; the !! throws if it is null.
            0 -> defaultHolder!!
            1 -> {
                IndicatorItemHolder(itemType, manager)
            }

            2 -> {
                IndicatorGroupHolder(manager)
            }
            3 -> SecondaryHolder()

            // Types 4 and -1 have no branch and get a PlaceholderHolder.
            6 -> {
                ScaleItemHolder(itemType)
            }

            else -> PlaceholderHolder()

        }
    }
}
