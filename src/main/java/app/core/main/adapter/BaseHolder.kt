package app.core.main.adapter

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseViewHolder

/**
 * A list holder in the form of bind and onClick: BaseAdapter binds it through initData and hands
 * it a tapped row through onItemClick.
 */
abstract class BaseHolder<T> : BaseViewHolder<T>() {

    abstract fun bind(data: T, position: Int)

    /** A tap on the row; nothing unless the holder says. */
    open fun onClick(data: T, position: Int) {}

    override fun initData(data: T, index: Int) = bind(data, index)

    override fun onItemClick(data: T, index: Int) = onClick(data, index)
}
