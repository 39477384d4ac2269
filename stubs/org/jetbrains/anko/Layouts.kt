// Stand-in for Anko's layout classes and layout-parameter helpers (org.jetbrains.anko:anko-sdk25
// and anko-commons), which the registry does not serve. Written from the app's calls: each layout
// a builder creates is one of these classes, so the `lparams` called on its children build the
// LayoutParams type of that parent (LinearLayout, RelativeLayout or FrameLayout) and set them on
// the child.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {

    /** Gives the view LinearLayout parameters of the given size, set up by [init]; returns the view. */
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        val params = LinearLayout.LayoutParams(width, height)
        params.init()
        layoutParams = params
        return this
    }
}

open class _RelativeLayout(ctx: Context) : RelativeLayout(ctx) {

    /** Gives the view RelativeLayout parameters of the given size, set up by [init]; returns the view. */
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: RelativeLayout.LayoutParams.() -> Unit = {}
    ): T {
        val params = RelativeLayout.LayoutParams(width, height)
        params.init()
        layoutParams = params
        return this
    }
}

open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {

    /** Gives the view FrameLayout parameters of the given size, set up by [init]; returns the view. */
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        val params = FrameLayout.LayoutParams(width, height)
        params.init()
        layoutParams = params
        return this
    }
}

/** The same margin on all four sides; reads the left one. */
var ViewGroup.MarginLayoutParams.margin: Int
    get() = leftMargin
    set(value) = setMargins(value, value, value, value)

/** The same margin on the left and the right; reads the left one. */
var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = leftMargin
    set(value) {
        leftMargin = value
        rightMargin = value
    }

/** The same margin at the top and the bottom; reads the top one. */
var ViewGroup.MarginLayoutParams.verticalMargin: Int
    get() = topMargin
    set(value) {
        topMargin = value
        bottomMargin = value
    }

/** Places the view below [view] (by its id). */
fun RelativeLayout.LayoutParams.below(view: View) = addRule(RelativeLayout.BELOW, view.id)

/** Places the view after the end edge of [view] (by its id). */
fun RelativeLayout.LayoutParams.endOf(view: View) = addRule(RelativeLayout.END_OF, view.id)

/** Lines the view's left edge up with the left edge of [view] (by its id). */
fun RelativeLayout.LayoutParams.sameLeft(view: View) = addRule(RelativeLayout.ALIGN_LEFT, view.id)

fun RelativeLayout.LayoutParams.alignParentEnd() = addRule(RelativeLayout.ALIGN_PARENT_END)

fun RelativeLayout.LayoutParams.centerVertically() = addRule(RelativeLayout.CENTER_VERTICAL)

fun RelativeLayout.LayoutParams.centerHorizontally() = addRule(RelativeLayout.CENTER_HORIZONTAL)
