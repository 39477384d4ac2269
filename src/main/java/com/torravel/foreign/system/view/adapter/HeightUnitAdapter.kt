/*
 * setData replaces the rows and redraws them all. Each bind marks and colours a row from its
 * item's checked flag. The adapter never changes checked itself; a tap only calls onSelect, so the
 * selection moves only when new data is set.
 */
package com.torravel.foreign.system.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.support.util.DensityUtils
import app.core.module.system.settings.mvp.UnitItem
import com.dravanex.runcobo.R

/**
 * The height units, one row each; the checked one is marked and drawn in the theme colour. A tap
 * hands the row's unit and index to onSelect.
 */
class HeightUnitAdapter(
    private val context: Context,
    private val themeColor: Int,
    private val onSelect: (UnitItem, Int) -> Unit
) : RecyclerView.Adapter<HeightUnitAdapter.Holder>() {

    /**
     * setData copies the elements in here, so the caller's list object isn't shared, though the
     * items themselves are.
     */
    private val items = ArrayList<UnitItem>()

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Returns the adapter's own list, so it shows whatever the last setData put there.
     */
    fun getItems(): List<UnitItem> = items

    fun setData(data: List<UnitItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = TextView(context)
        row.textSize = 16f
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(DensityUtils.dpToPx(20f), 0, DensityUtils.dpToPx(20f), 0)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(50f))
        return Holder(row)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.textView.text = item.name
        holder.textView.isSelected = item.checked
        holder.textView.setTextColor(if (item.checked) themeColor else Color.BLACK)
        // The check goes in the right-hand drawable slot; 0 clears it, since a recycled row may
        // still carry it from an earlier checked item.
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (item.checked) R.drawable.ic_unit_checked else 0, 0)
        // The position is read when the row is tapped, not at bind time, so it follows the row's
        // current place in the list.
        holder.textView.setOnClickListener { onSelect(item, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
