/*
 * Turns day groups into one flat row list and shows each row by its type. setData rebuilds the
 * rows. onCreateViewHolder pairs record rows with a BabyHistoryDataHolder and other rows with
 * none. onBindViewHolder fills only record rows and passes their delete clicks to the listener.
 */
package com.torravel.foreign.user.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.core.history.baby.BabyHistoryDataHolder
import app.main.ui.baby.holder.EmptyItemHolder
import app.main.ui.baby.holder.SubTitleHolder
import app.main.ui.baby.model.BabyItem
import com.dravanex.runcobo.R
import com.torravel.foreign.history.view.BabyHistoryDataFactory
import com.torravel.foreign.user.model.BabyDetailListModel
import com.torravel.foreign.user.model.BabyDetailModel
import java.util.Date

/**
 * A baby's growth records: the list's sub title (SubTitleHolder), then each record newest day
 * first with its date, weight, height and head (BabyHistoryDataHolder) and a delete button, or
 * the row that says there is none (EmptyItemHolder).
 */
class BabyDetailAdapter(private val context: Context, private val themeColor: Int) :
    RecyclerView.Adapter<BabyDetailAdapter.Holder>() {

    interface OnDeleteClickListener {
        fun onDeleteClick(data: BabyDetailModel)
    }

    /** A row's view and, for a record, the holder that binds it. */
    class Holder(view: View, val history: BabyHistoryDataHolder?) : RecyclerView.ViewHolder(view)

    private val rows = ArrayList<BabyItem>()
    private var deleteListener: OnDeleteClickListener? = null

    fun setOnDeleteClickListener(listener: OnDeleteClickListener) {
        deleteListener = listener
    }

    /**
     * Row 0 is always the sub title, and each day's records follow in the given order; a null list
     * adds nothing. If no record was added, the empty row follows. Two days with 2 and 0 records
     * give 3 rows; no records give 2.
     */
    fun setData(list: List<BabyDetailListModel>) {
        rows.clear()
        rows.add(BabyItem(BabyItem.TYPE_SUB_TITLE))
        for (day in list) {
            day.detailModels?.forEach { rows.add(BabyItem(BabyItem.TYPE_DATA, it)) }
        }
        if (rows.size == 1) rows.add(BabyItem(BabyItem.TYPE_EMPTY))
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = rows[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = when (viewType) {
            // This branch returns at once with the history holder; the other two fall through to a
            // Holder without one.
            BabyItem.TYPE_DATA -> return BabyHistoryDataHolder(themeColor).let { Holder(it.getView(context), it) }
            BabyItem.TYPE_SUB_TITLE -> SubTitleHolder(themeColor).createView(context)
            else -> EmptyItemHolder(themeColor).createView(context)
        }
        return Holder(holder, null)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Reset on every bind so each row spans the list's width and wraps its height.
        holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Sub title and empty rows carry no record and stop here.
        val model = rows[position].detail ?: return
        val data = model.measureData
        holder.history?.bindData(BabyHistoryDataFactory().apply {
            // The time stamp is in seconds; Date needs milliseconds.
            date = Date(data.timestamp * 1000)
            this.model = data
        }, position)
        holder.itemView.findViewById<TextView>(R.id.babyDetailDeleteTv).apply {
            setTextColor(themeColor)
            // Without a listener, the click does nothing.
            setOnClickListener { deleteListener?.onDeleteClick(model) }
        }
    }
}
