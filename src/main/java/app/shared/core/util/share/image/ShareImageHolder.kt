/*
 * Builds a shared image's content in a given frame: a white, padded column with the title in the
 * theme colour and one TextView per row of the ShareInfo. bind replaces whatever the frame held.
 * Afterwards titleTv and rowTvs point at the new views for callers to read or restyle.
 */
package app.shared.core.util.share.image

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.module.main.model.share.ShareInfo
import org.jetbrains.anko.dip

/** The content of a shared image: the title and one line per row of the ShareInfo, on white, in the given frame. */
class ShareImageHolder {
    lateinit var titleTv: TextView
    val rowTvs = ArrayList<TextView>()

    fun bind(frame: ViewGroup, info: ShareInfo, themeColor: Int) {
        val context = frame.context
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.setBackgroundColor(Color.WHITE)
        content.setPadding(context.dip(20), context.dip(20), context.dip(20), context.dip(20))
        titleTv = TextView(context).apply { text = info.title; textSize = 18f; setTextColor(themeColor) }
        content.addView(titleTv)
        // Emptied first so rowTvs holds only this bind's rows; repeated binds would otherwise pile
        // up views no longer shown.
        rowTvs.clear()
        info.rows.forEach { row ->
            val rowTv = TextView(context).apply { text = row; textSize = 15f; setTextColor(0xff333333.toInt()); setPadding(0, context.dip(8), 0, 0) }
            rowTvs.add(rowTv)
            content.addView(rowTv)
        }
        // Removes what the frame held so it shows only this content.
        frame.removeAllViews()
        frame.addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
