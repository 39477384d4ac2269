package app.module.widget.popup.share.menu

import android.content.Context
import android.widget.ImageView
import app.main.widget.popup.menu.window.ShowPopWindow
import com.dravanex.runcobo.R

/** The share screen's menu (saving the image to the album), dropped from the icon it is bound to. */
class ShareMenuHandler(context: Context, themeColor: Int, private val onSave: () -> Unit) {
    val popWindow = ShowPopWindow(context, themeColor, listOf(Pair(R.drawable.share_image, context.getString(R.string.save_to_album))), "", true)

    init {
        popWindow.setOnItemClickListener(object : ShowPopWindow.OnClickListener {
            override fun click(position: Int) = onSave()
        })
    }

    fun bindRightIcon(icon: ImageView) {
        popWindow.setAnchorView(icon)
        popWindow.show()
    }
}
