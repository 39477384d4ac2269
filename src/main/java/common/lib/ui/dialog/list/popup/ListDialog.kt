package common.lib.ui.dialog.list.popup

import android.content.Context
import android.view.View
import app.main.widget.popup.menu.window.ShowPopWindow

/** The title bar's drop-down menu of (icon, title) rows; a tap reports the row's title. */
class ListDialog(context: Context, themeColor: Int, private val items: List<Pair<Int, String>>, title: String) {
    private val popup = ShowPopWindow(context, themeColor, items, title, true)

    fun setOnItemClickListener(listener: (String) -> Unit) {
        popup.setOnItemClickListener(object : ShowPopWindow.OnClickListener {
            override fun click(position: Int) = listener(items[position].second)
        })
    }

    /** Drops the menu under anchor. */
    fun showAt(anchor: View) {
        popup.setAnchorView(anchor)
        popup.show()
    }
}
