/*
 * Builds a fixed-height, full-width row for String list items; the string and index passed to bind
 * never change how it looks.
 */
package app.client.ui.list.item

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.relativeLayout
import app.client.ui.base.ItemComponent

class StringItemComponent : ItemComponent<String>() {
    override fun bind(data: String, index: Int) {

    }

    override fun unbind(data: String, index: Int) {

    }

    override fun createView(context: Context): RelativeLayout {
        return context.relativeLayout {
            // The hex literal exceeds Int range, so Kotlin types it as Long; toInt keeps its bits
            // for the Int color property.
            backgroundColor = 0xfff4f4f4.toInt()
            // Anko's dip converts 20 density-independent units to pixels for the current screen.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(20))
        }
    }
}
