package app.core.main.view.popup.menu

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup menu built in code: its content view is set once, then shown dropping from an anchor
 * or centred over it; a tap outside closes it.
 */
open class BasePopup {

    private var popupWindow: PopupWindow? = null

    fun setContentView(view: View) {
        view.setBackgroundColor(Color.WHITE)
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
        }
    }

    /**
     * As a drop-down: under the anchor, at its end unless gravity (>= 0) says otherwise; else
     * centred in the anchor's window.
     */
    fun showAt(anchor: View, gravity: Int, asDropDown: Boolean) {
        val popup = popupWindow ?: return
        if (asDropDown) {
            popup.showAsDropDown(anchor, 0, 0, if (gravity >= 0) gravity else Gravity.END)
        } else {
            popup.showAtLocation(anchor, if (gravity >= 0) gravity else Gravity.CENTER, 0, 0)
        }
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
