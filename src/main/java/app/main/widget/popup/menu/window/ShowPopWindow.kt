/*
 * Builds a drop-down menu in code from pairs of icon resource and text: an optional grey title,
 * then one row per pair in list order. The listener receives a row's index in menuList, so the
 * title row never shifts the numbering. The listener and anchor are set after construction. show
 * does nothing until setAnchorView has been called, and a tap made before setOnItemClickListener
 * only closes the menu.
 */
package app.main.widget.popup.menu.window

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.base.ui.ext.font
import com.dravanex.runcobo.R
import org.jetbrains.anko.dip

/**
 * The menu that drops from a title bar: one row per entry (icon and text), in the order given.
 * A tap closes it and reports the entry's position; the share entry takes no tap when there is
 * nothing to share.
 */
class ShowPopWindow(
    context: Context,
    themeColor: Int,
    private val menuList: List<Pair<Int, String>>,
    title: String,
    private val canShare: Boolean
) : PopupWindow(context) {

    interface OnClickListener {
        fun click(position: Int)
    }

    private var listener: OnClickListener? = null
    private var anchor: View? = null
    /**
     * The share row is recognised by comparing its text with this localized string, so an entry
     * whose text differs from it is never disabled.
     */
    private val shareText = context.getString(R.string.share)

    init {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundColor(Color.WHITE)
        if (title.isNotEmpty()) {
            list.addView(TextView(context).apply {
                text = title
                font(13f, 0x999999)
                setPadding(context.dip(15), context.dip(10), context.dip(15), 0)
            })
        }
        // An entry is disabled only when canShare is false and its text equals shareText. For
        // example, with canShare false the share pair gets no tint, grey text and no taps, while
        // every other row stays active.
        menuList.forEachIndexed { position, (iconRes, text) ->
            val enabled = canShare || text != shareText
            val row = LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding(context.dip(15), context.dip(10), context.dip(20), context.dip(10))
                addView(ImageView(context).apply {
                    setImageResource(iconRes)
                    if (enabled) setColorFilter(themeColor)
                })
                addView(TextView(context).apply {
                    this.text = text
                    font(15f, if (enabled) 0x333333 else 0xcccccc)
                    setPadding(context.dip(10), 0, 0, 0)
                })
                isEnabled = enabled
                setOnClickListener {
                    // The menu closes before the listener runs, so a listener that opens another
                    // screen or popup finds this one already gone.
                    dismiss()
                    listener?.click(position)
                }
            }
            list.addView(row)
        }
        contentView = list
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setOnItemClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    fun setAnchorView(view: View) {
        anchor = view
    }

    /** Drops the menu at the right end under the anchor. */
    fun show() {
        val view = anchor ?: return
        showAsDropDown(view, 0, 0, Gravity.END)
    }
}
