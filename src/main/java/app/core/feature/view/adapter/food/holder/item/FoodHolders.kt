package app.core.feature.view.adapter.food.holder.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.feature.model.food.FoodItem
import com.dravanex.runcobo.R
import com.torravel.foreign.base.adapter.BaseHolder
import com.torravel.foreign.measure.view.layoutmanager.NewIndicateGridLayoutManager
import org.jetbrains.anko.dip

/** A food of the list (or its footer): its name and its weight as the kitchen scale gave it. */
class ItemHolder(private val textView: TextView) : BaseHolder<Any>(textView) {
    override fun bind(data: Any, position: Int) {
        val food = data as FoodItem
        textView.text = textView.context.getString(R.string.food_item_weight, food.name, food.weight.toString())
    }

    companion object {
        fun newInstance(context: Context, parent: ViewGroup, gridLayoutManager: NewIndicateGridLayoutManager) =
            ItemHolder(TextView(context).apply {
                textSize = 14f
                setPadding(context.dip(15), context.dip(8), context.dip(15), context.dip(8))
            })
    }
}

/** The row that adds the load on the scale to the list as a food. */
class AddHolder(private val textView: TextView) : BaseHolder<Any>(textView) {
    override fun bind(data: Any, position: Int) {
        textView.text = (data as FoodItem).name
    }

    companion object {
        fun newInstance(context: Context, parent: ViewGroup, gridLayoutManager: NewIndicateGridLayoutManager) =
            AddHolder(TextView(context).apply {
                textSize = 14f
                setTextColor(0xff20b2aa.toInt())
                setPadding(context.dip(15), context.dip(10), context.dip(15), context.dip(10))
            })
    }
}

/** A row that is no food: shows nothing. */
class DefaultHolder(view: View) : BaseHolder<Any>(view) {
    override fun bind(data: Any, position: Int) {}

    companion object {
        fun newInstance(context: Context, parent: ViewGroup) = DefaultHolder(View(context))
    }
}
