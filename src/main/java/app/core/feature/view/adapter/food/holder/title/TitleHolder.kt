/*
 * Shows the food list's title row: a bold 16sp text view, built in code, holding the FoodItem's
 * name.
 */
package app.core.feature.view.adapter.food.holder.title

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import app.core.feature.model.food.FoodItem
import com.torravel.foreign.base.adapter.BaseHolder
import com.torravel.foreign.measure.view.layoutmanager.NewIndicateGridLayoutManager
import org.jetbrains.anko.dip

/** The food list's title. */
class TitleHolder(private val textView: TextView) : BaseHolder<Any>(textView) {
    override fun bind(data: Any, position: Int) {
        // The cast throws if anything other than a FoodItem is bound here.
        textView.text = (data as FoodItem).name
    }

    companion object {
        fun newInstance(context: Context, parent: ViewGroup, gridLayoutManager: NewIndicateGridLayoutManager) =
            TitleHolder(TextView(context).apply {
                textSize = 16f
                setTypeface(typeface, Typeface.BOLD)
                // Padding in dp, turned into pixels for the screen: 15 at each side, 12 above, 6
                // below.
                setPadding(context.dip(15), context.dip(12), context.dip(15), context.dip(6))
            })
    }
}
