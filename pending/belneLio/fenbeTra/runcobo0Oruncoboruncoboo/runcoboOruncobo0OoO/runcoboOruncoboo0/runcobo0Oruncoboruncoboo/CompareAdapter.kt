/*
 * Maps each item in the comparison list to a view type code, then maps that code to the holder
 * that draws it, so getItemType and createViewHolder must use the same codes. CompareResultData,
 * ComparePerson, String and Int values each get their own codes. A ComparePerson's code also
 * depends on its invalid and header flags. Result data reuses the holder passed in as measureHc,
 * while every other code builds a new holder.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcobo0Oruncoboruncoboo

import android.content.Context
import android.util.SparseBooleanArray
import android.view.ViewGroup

import app.feature.measure.model.compare.ComparePerson
import app.feature.measure.ui.compare.adapter.holder.compare.CompareHeaderHolder
import app.feature.measure.ui.compare.adapter.holder.compare.CompareItemHolder
import app.feature.measure.ui.compare.adapter.holder.compare.EmptyTextHolder
import app.feature.measure.ui.compare.adapter.holder.compare.InvalidItemHolder
import app.feature.measure.ui.compare.adapter.holder.compare.NumberHolder
import app.feature.measure.ui.compare.adapter.holder.compare.TextHolder
import com.torravel.foreign.base.adapter.BaseRecyclerAdapter
import com.torravel.foreign.base.adapter.BaseRecyclerHolder
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.layoutmanager.NewIndicateGridLayoutManager

import java.util.ArrayList

/**
 * 对比列表
 */
class CompareAdapter(
        mContent: Context,
        val measureHc: BaseRecyclerHolder<Any>?,
        val gridLayoutManager: NewIndicateGridLayoutManager,
        mDatas: ArrayList<Any> = ArrayList<Any>()
) : BaseRecyclerAdapter<Any>(mContent, mDatas) {

    val states = SparseBooleanArray()

    override fun getItemType(position: Int, data: Any): Int {
        return when (data) {
            is CompareResultData -> 0
            is ComparePerson -> {
                return when {
                    // The invalid check runs first, so an invalid person gets 6 even when it is
                    // also a header.
                    data.isInvalidate() -> 6
                    else -> {
                        if (data.isHeader()) 2 else 1
                    }
                }
            }
            is String -> {
                // An empty string gives 3 and a non-empty one gives 5; for example "" gives type
                // 1, then 3, and so an EmptyTextHolder.
                val type = if (data.isEmpty()) 1 else 0
                return if (type != 0) 3 else 5
            }
            is Int -> 4
            else -> -1
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerHolder<Any> {
        // Codes 5 (non-empty strings) and -1 (unmatched data) have no branch of their own, so both
        // get a TextHolder.
        return when (viewType) {
            // Code 0 returns the single holder passed in as measureHc instead of creating a new
            // one.
            0 -> measureHc!!
            1 -> CompareItemHolder.create(context, parent, gridLayoutManager)
            2 -> CompareHeaderHolder.create(context, parent, gridLayoutManager)
            3 -> EmptyTextHolder.create(context)
            4 -> NumberHolder.create(context, parent)
            6 -> InvalidItemHolder.create(context)
            else -> TextHolder.create(context, parent)
        }
    }
}
