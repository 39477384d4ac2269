/*
 * Maps each list entry to a view type and builds the matching holder: getItemType classifies
 * FoodItem entries, and onCreateViewHolder turns that number into a holder, passing the shared
 * grid layout manager to all but the fallback.
 */
package app.core.feature.food.adapter

import android.content.Context
import android.view.ViewGroup

import app.core.feature.model.food.FoodItem
import app.core.feature.view.adapter.food.holder.item.AddHolder
import app.core.feature.view.adapter.food.holder.item.DefaultHolder
import app.core.feature.view.adapter.food.holder.item.ItemHolder
import app.core.feature.view.adapter.food.holder.title.TitleHolder
import com.torravel.foreign.base.adapter.BaseAdapter
import com.torravel.foreign.base.adapter.BaseHolder
import com.torravel.foreign.measure.view.layoutmanager.NewIndicateGridLayoutManager

class FoodAdapter(context: Context, val gridLayoutManager: NewIndicateGridLayoutManager, data: ArrayList<Any> = ArrayList()) : BaseAdapter<Any>(context, data) {

    // View types: 1 item, 2 title, 6 add entry, -1 anything that is not a FoodItem
    override fun getItemType(position: Int, data: Any): Int {
        return if (data is FoodItem){
            when{
                // Checked first, so an entry that is both a title and an add item becomes a title.
                data.isTitle() -> 2

                // An add item that is also a footer skips this branch and is shown as an ordinary
                // item.
                !data.isFooter() && data.isAddItem()-> 6

                else-> 1
            }
        }else{
            -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<Any> {
        return when(viewType){
            1-> ItemHolder.newInstance(context, parent, gridLayoutManager)

            2-> TitleHolder.newInstance(context, parent, gridLayoutManager)

            6-> AddHolder.newInstance(context, parent, gridLayoutManager)

            else-> DefaultHolder.newInstance(context,parent)

        }
    }

}
