package app.module.ui.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of rows of several kinds: holderViewTypeFactory tells the kind of the row at an index,
 * holderConverterFactory makes the holder that builds and fills rows of that kind.
 */
open class BaseAdapter<T : Any>(
    val datas: List<T> = emptyList(),
    private val holderConverterFactory: (viewType: Int) -> BaseHolder<out T>,
    private val holderViewTypeFactory: (data: T?, index: Int) -> Int = { _, _ -> 0 }
) : RecyclerView.Adapter<BaseAdapter.Holder>() {

    override fun getItemCount(): Int = datas.size

    override fun getItemViewType(position: Int): Int = holderViewTypeFactory(datas.getOrNull(position), position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        @Suppress("UNCHECKED_CAST")
        val holder = holderConverterFactory(viewType) as BaseHolder<Any>
        return Holder(holder, holder.createView(parent.context))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.holder.bind(datas.getOrNull(position), position)
    }

    class Holder(val holder: BaseHolder<Any>, view: android.view.View) : RecyclerView.ViewHolder(view)
}
