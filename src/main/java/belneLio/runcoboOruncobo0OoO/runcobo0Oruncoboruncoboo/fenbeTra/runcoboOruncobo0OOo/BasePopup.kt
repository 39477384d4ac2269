package belneLio.runcoboOruncobo0OoO.runcobo0Oruncoboruncoboo.fenbeTra.runcoboOruncobo0OOo

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup window shown under a view: its layout is inflated when it is shown, handed to
 * onBindView, and a tap on it goes to onPopupClick. The setters return the popup for chaining.
 */
abstract class BasePopup<T : BasePopup<T>> {

    protected lateinit var context: Context

    private var layoutRes = 0

    var popupWindow: PopupWindow? = null
        private set

    fun initPopup(context: Context) {
        this.context = context
        onInitPopup()
    }

    @Suppress("UNCHECKED_CAST")
    fun setLayout(layoutRes: Int): T {
        this.layoutRes = layoutRes
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun showAsDropDown(anchor: View): T {
        val view = LayoutInflater.from(context).inflate(layoutRes, null)
        view.setOnClickListener { onPopupClick(it, this as T) }
        onBindView(view)
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(0))
            isOutsideTouchable = true
            showAsDropDown(anchor)
        }
        return this as T
    }

    fun isShowing(): Boolean = popupWindow?.isShowing == true

    fun dismiss() {
        popupWindow?.dismiss()
    }

    /** The inflated layout, before the popup shows it. */
    protected open fun onBindView(view: View) {}

    protected abstract fun onPopupClick(v: View, popup: T)

    protected abstract fun onInitPopup()
}
