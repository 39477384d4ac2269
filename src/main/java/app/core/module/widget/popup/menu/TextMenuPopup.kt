package app.core.module.widget.popup.menu

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.common.ui.support.util.DensityUtils

/**
 * A drop-down menu of text items (each an icon resource and a label; with isTextOnly the icons
 * are not shown). A tap hands the item's label to the click callback.
 */
class TextMenuPopup(
    context: Context,
    themeColor: Int,
    items: ArrayList<Pair<Int, String>>,
    title: String,
    isTextOnly: Boolean = false,
) : PopupWindow(context) {

    private var onItemClick: ((String) -> Unit)? = null

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.setBackgroundColor(Color.WHITE)
        if (title.isNotEmpty()) {
            column.addView(TextView(context).also {
                it.text = title
                it.setTextColor(themeColor)
                it.setPadding(DensityUtils.dpToPx(16f), DensityUtils.dpToPx(10f), DensityUtils.dpToPx(16f), 0)
            })
        }
        for ((icon, label) in items) {
            val itemView = TextView(context)
            itemView.text = label
            itemView.gravity = Gravity.CENTER_VERTICAL
            itemView.setTextColor(Color.BLACK)
            itemView.setPadding(DensityUtils.dpToPx(16f), DensityUtils.dpToPx(12f), DensityUtils.dpToPx(16f), DensityUtils.dpToPx(12f))
            if (!isTextOnly && icon != 0) {
                itemView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
            }
            itemView.setOnClickListener { onItemClick?.invoke(label) }
            column.addView(itemView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        contentView = column
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setOnItemClick(callback: (String) -> Unit) {
        onItemClick = callback
    }

    fun show(anchor: View) {
        showAsDropDown(anchor)
    }
}
