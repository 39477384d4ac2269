package app.main.ui.base

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseViewHolder

/**
 * A list holder in the form of bind and bindConverter: BaseAdapter's initData binds the row, then
 * hands the item on through bindConverter.
 */
abstract class BaseRlyHolder<T> : BaseViewHolder<T>() {

    abstract fun bind(data: T, index: Int)

    /** Hands the bound item on; nothing unless the holder says. */
    open fun bindConverter(data: T, index: Int) {}

    override fun initData(data: T, index: Int) {
        bind(data, index)
        bindConverter(data, index)
    }
}
