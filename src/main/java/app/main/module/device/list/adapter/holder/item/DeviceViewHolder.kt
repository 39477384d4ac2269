/*
 * Builds a swipe-to-unbind row in code. A HorizontalScrollView holds a line with a content block
 * as wide as the list and a 90 dp red button after it, so scrolling the row left brings the button
 * into view. bind resets the scroll, fills the text and sets the button's listener again. A click
 * scrolls the row back and reports the holder's current adapter position.
 */
package app.main.module.device.list.adapter.holder.item

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.dravanex.runcobo.R
import com.torravel.foreign.base.holder.BaseItemHolder
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.other.widget.itemview.SwipeOnItemListener
import org.jetbrains.anko.dip

/**
 * A bound device in the device list: its name, MAC and bind date fill the row; swiping the row
 * left shows the unbind button, which tells the listener the row's position.
 */
class DeviceViewHolder private constructor(
    context: Context,
    private val row: HorizontalScrollView,
    private val nameTv: TextView,
    private val detailTv: TextView,
    val deleteBtn: TextView,
    private val listener: SwipeOnItemListener
) : BaseItemHolder<TorraVelDeviceModel>(context, row) {

    override fun bind(data: TorraVelDeviceModel, position: Int) {
        // Holders are reused, so a row left scrolled open for another device is closed before it
        // is filled.
        row.scrollTo(0, 0)
        nameTv.text = data.displayName
        detailTv.text = data.mac + "  " + data.formatBindTime()
        deleteBtn.setOnClickListener {
            row.smoothScrollTo(0, 0)
            // adapterPosition is read when the button is tapped, not when the row was bound. The
            // listener gets the row's place at the time of the tap.
            listener.onDelete(adapterPosition)
        }
    }

    companion object {
        fun create(context: Context, parent: ViewGroup, listener: SwipeOnItemListener): DeviceViewHolder {
            val row = HorizontalScrollView(context)
            row.isHorizontalScrollBarEnabled = false
            row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val line = LinearLayout(context)
            row.addView(line)

            val content = LinearLayout(context)
            content.orientation = LinearLayout.VERTICAL
            content.setBackgroundColor(Color.WHITE)
            content.setPadding(context.dip(16), context.dip(12), context.dip(16), context.dip(12))
            val nameTv = TextView(context)
            nameTv.textSize = 16f
            nameTv.setTextColor(Color.BLACK)
            content.addView(nameTv)
            val detailTv = TextView(context)
            detailTv.textSize = 12f
            detailTv.setTextColor(Color.GRAY)
            content.addView(detailTv)
            // The content takes the list's width so the button starts off screen. Before the
            // parent is laid out its width is 0, so the screen width is used instead, for example
            // 1080 px on a 1080-pixel-wide screen.
            val width = if (parent.width > 0) parent.width else context.resources.displayMetrics.widthPixels
            line.addView(content, LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT))

            val deleteBtn = TextView(context)
            deleteBtn.text = context.getString(R.string.unbind_device)
            deleteBtn.gravity = Gravity.CENTER
            deleteBtn.setTextColor(Color.WHITE)
            deleteBtn.setBackgroundColor(Color.RED)
            line.addView(deleteBtn, LinearLayout.LayoutParams(context.dip(90), ViewGroup.LayoutParams.MATCH_PARENT))
            return DeviceViewHolder(context, row, nameTv, detailTv, deleteBtn, listener)
        }
    }
}
