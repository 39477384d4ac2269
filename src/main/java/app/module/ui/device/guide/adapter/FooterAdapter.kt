package app.module.ui.device.guide.adapter

import app.module.ui.base.BaseAdapter
import app.module.ui.base.BaseHolder

/**
 * Shows one extra footer item (view type 1) after the data, as long as the data is not empty.
 */
class FooterAdapter<T : Any> constructor(datas: List<T> = emptyList(), holderConverterFactory: ((viewType: Int) -> BaseHolder<out T>))
    : BaseAdapter<T>(
        datas, holderConverterFactory,
        holderViewTypeFactory = { _, index ->
            if (datas.isNotEmpty() && index == datas.size) 1 else 0
        }) {

    override fun getItemCount(): Int {
        // The footer sits at position datas.size; empty data shows no rows, footer included.
        return if (datas.isNotEmpty()) datas.size + 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Mirrors holderViewTypeFactory so the footer gets its own holder.
        return if (datas.isNotEmpty() && position == datas.size) 1 else 0
    }
}
