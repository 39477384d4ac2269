package com.torravel.foreign.user.view.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.runcobo.R
import com.torravel.foreign.user.model.BabyDetailListModel
import com.torravel.foreign.user.model.BabyDetailModel
import org.jetbrains.anko.dip

/**
 * A baby's growth records by day: each day's title, then its records (weight, height and head
 * circumference with the change from the record before), each with a delete button.
 */
class BabyDetailAdapter(private val context: Context, private val themeColor: Int) :
    RecyclerView.Adapter<BabyDetailAdapter.Holder>() {

    interface OnDeleteClickListener {
        fun onDeleteClick(data: BabyDetailModel)
    }

    class Holder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    /** The rows: a day's title (String) or a record (BabyDetailModel). */
    private val rows = ArrayList<Any>()
    private var deleteListener: OnDeleteClickListener? = null

    fun setOnDeleteClickListener(listener: OnDeleteClickListener) {
        deleteListener = listener
    }

    fun setData(list: List<BabyDetailListModel>) {
        rows.clear()
        for (day in list) {
            rows.add(day.time ?: "")
            rows.addAll(day.detailModels ?: emptyList())
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = if (rows[position] is String) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.setPadding(context.dip(20), context.dip(10), context.dip(20), context.dip(10))
        row.gravity = Gravity.CENTER_VERTICAL
        row.addView(TextView(context).apply { id = R.id.babyDetailValueTv }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        if (viewType == 1) {
            row.addView(TextView(context).apply {
                id = R.id.babyDetailDeleteTv
                setText(R.string.delete)
                setTextColor(themeColor)
                setPadding(context.dip(10), 0, 0, 0)
            })
        }
        return Holder(row)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val text = holder.row.findViewById<TextView>(R.id.babyDetailValueTv)
        val item = rows[position]
        if (item is String) {
            text.text = item
            text.setTextColor(themeColor)
            return
        }
        val model = item as BabyDetailModel
        val data = model.measureData
        val lines = ArrayList<String>()
        if (data.weight > 0) lines.add(context.getString(R.string.weight) + " " + data.weight + "kg " + (model.weightChangeDesc ?: ""))
        if (data.height > 0) lines.add(context.getString(R.string.baby_height) + " " + data.height + "cm " + (model.heightChangeDesc ?: ""))
        if (data.headline > 0) lines.add(context.getString(R.string.baby_head) + " " + data.headline + "cm " + (model.girthChangeDesc ?: ""))
        text.text = lines.joinToString("\n")
        holder.row.findViewById<TextView>(R.id.babyDetailDeleteTv).setOnClickListener { deleteListener?.onDeleteClick(model) }
    }
}
