/*
 * Holds a mixed list. The view type depends on whether an item is a SystemModel, and each type
 * gets its own look when its TextView is created. Binding sets only the text and the click: a
 * SystemModel row calls presenter.onItemClick with its model, and any other item shows its
 * toString and calls presenter.logout. refresh redraws the rows without touching the data.
 */
package com.torravel.foreign.system.view.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.common.settings.mvp.system.SystemPresenter
import com.torravel.foreign.system.model.SystemModel
import org.jetbrains.anko.dip

/**
 * The settings hub's rows: a SystemModel is a row that opens its screen, a String the logout
 * row, drawn in the theme colour.
 */
class SystemAdapter(private val themeColor: Int, private val presenter: SystemPresenter) :
    RecyclerView.Adapter<SystemAdapter.RowHolder>() {

    private val data = ArrayList<Any>()

    fun updateData(list: List<Any>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    /**
     * Any item that isn't a SystemModel counts as the logout row, not only a String.
     */
    override fun getItemViewType(position: Int): Int = if (data[position] is SystemModel) TYPE_ROW else TYPE_LOGOUT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val tv = TextView(parent.context)
        tv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tv.dip(50))
        tv.setBackgroundColor(Color.WHITE)
        tv.textSize = 15f
        // The left padding of 50dp against 15dp on the right pushes the titles well in from the
        // edge.
        tv.setPadding(tv.dip(50), 0, tv.dip(15), 0)
        if (viewType == TYPE_LOGOUT) {
            tv.gravity = Gravity.CENTER
            tv.setTextColor(themeColor)
        } else {
            tv.gravity = Gravity.CENTER_VERTICAL
            tv.setTextColor(Color.BLACK)
        }
        return RowHolder(tv)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = data[position]
        // Every holder wraps the TextView built in onCreateViewHolder, so the cast always holds.
        val tv = holder.itemView as TextView
        if (item is SystemModel) {
            // titleRes is a string resource id, so the int overload of setText resolves it.
            tv.setText(item.titleRes)
            tv.setOnClickListener { presenter.onItemClick(item) }
        } else {
            tv.text = item.toString()
            tv.setOnClickListener { presenter.logout() }
        }
    }

    class RowHolder(view: TextView) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * View-type values that onCreateViewHolder uses to pick the row's look.
         */
        const val TYPE_ROW = 0
        const val TYPE_LOGOUT = 1
    }
}
