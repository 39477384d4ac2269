/*
 * A popup that adds no views or setup of its own and passes its click and bind callbacks to
 * listeners the caller sets. Both setters return the same instance so they can be chained after
 * newInstance, and each callback does nothing while its listener is unset.
 */
package belneLio.runcoboOruncobo0OoO.runcobo0Oruncoboruncoboo.fenbeTra.runcoboOruncobo0OOo

import android.content.Context
import android.view.View

class CustomPopup() : BasePopup<CustomPopup>() {
    private var mOnViewListener: OnViewListener? = null

    /**
     * Runs the empty primary constructor first, then hands the context to initPopup.
     */
    constructor(context: Context) : this() {
        initPopup(context)
    }

    protected override fun onPopupClick(v: View, popup: CustomPopup) {
        if (null != mOnViewListener) mOnViewListener!!.onClick(v, popup)
    }

    protected override fun onInitPopup() {
    }

    fun setOnViewListener(onViewListener: OnViewListener): CustomPopup {
        mOnViewListener = onViewListener
        return this
    }

    interface OnViewListener {
        fun onClick(v: View, popup: CustomPopup)
    }

    private var viewBinder: ViewBinder? = null

    /** Fills the popup's views once its layout is inflated. */
    fun setViewBinder(viewBinder: ViewBinder): CustomPopup {
        this.viewBinder = viewBinder
        return this
    }

    override fun onBindView(view: View) {
        viewBinder?.bindView(view, this)
    }

    interface ViewBinder {
        fun bindView(view: View, popup: CustomPopup)
    }

    companion object {
        /**
         * Unlike the context overload, this one never calls initPopup.
         */
        fun newInstance(): CustomPopup {
            val fragment = CustomPopup()
            return fragment
        }

        fun newInstance(context: Context): CustomPopup {
            val fragment = CustomPopup(context)
            return fragment
        }
    }
}
