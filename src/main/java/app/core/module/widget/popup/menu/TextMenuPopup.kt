package app.core.module.widget.popup.menu

import android.content.Context
import android.view.View
import app.core.main.view.popup.menu.ItemListDialog

/**
 * The inbox's drop-down menu: an ItemListDialog of its items (with isTextOnly their icons are not
 * shown), whose second row carries the notification switch. A tap hands the item's label to the
 * click callback.
 */
class TextMenuPopup(
    context: Context,
    themeColor: Int,
    items: ArrayList<Pair<Int, String>>,
    title: String,
    isTextOnly: Boolean = false,
) : ItemListDialog(context, themeColor, if (isTextOnly) items.map { 0 to it.second } else items, title) {

    fun setOnItemClick(callback: (String) -> Unit) {
        onIndexClickListener = callback
    }

    fun show(anchor: View) {
        showAsDropDown(anchor)
    }
}
