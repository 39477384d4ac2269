// Stand-in for Anko's view builders (org.jetbrains.anko:anko-sdk25), which the registry does not
// serve. Written from the app's calls. Each builder creates a real Android view, runs `init` on it
// and then, by its receiver: adds it to the parent layout (ViewManager), sets it as the activity's
// content (Activity), or returns it without a parent (Context). Layouts are Anko's _LinearLayout,
// _RelativeLayout and _FrameLayout, so their children's `lparams` build matching LayoutParams.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView

/** A LinearLayout laid out top to bottom. */
@PublishedApi
internal val verticalLayoutFactory: (ctx: Context) -> _LinearLayout = { ctx ->
    _LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
}

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout = ankoView(verticalLayoutFactory, 0, init)
inline fun Context.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout = ankoView(verticalLayoutFactory, 0, init)
inline fun Activity.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout = ankoView(verticalLayoutFactory, 0, init)

inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit): LinearLayout = ankoView(::_LinearLayout, 0, init)
inline fun Context.linearLayout(init: _LinearLayout.() -> Unit): LinearLayout = ankoView(::_LinearLayout, 0, init)
inline fun Activity.linearLayout(init: _LinearLayout.() -> Unit): LinearLayout = ankoView(::_LinearLayout, 0, init)

inline fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit): RelativeLayout = ankoView(::_RelativeLayout, 0, init)
inline fun Context.relativeLayout(init: _RelativeLayout.() -> Unit): RelativeLayout = ankoView(::_RelativeLayout, 0, init)
inline fun Activity.relativeLayout(init: _RelativeLayout.() -> Unit): RelativeLayout = ankoView(::_RelativeLayout, 0, init)

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit): FrameLayout = ankoView(::_FrameLayout, 0, init)
inline fun Context.frameLayout(init: _FrameLayout.() -> Unit): FrameLayout = ankoView(::_FrameLayout, 0, init)
inline fun Activity.frameLayout(init: _FrameLayout.() -> Unit): FrameLayout = ankoView(::_FrameLayout, 0, init)

inline fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView = ankoView(::TextView, 0, init)

inline fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView = ankoView(::ImageView, 0, init)

inline fun ViewManager.button(init: Button.() -> Unit = {}): Button = ankoView(::Button, 0, init)

/** An empty view that only takes room (e.g. a weighted gap in a LinearLayout). */
inline fun ViewManager.space(init: Space.() -> Unit = {}): Space = ankoView(::Space, 0, init)

/** The activity's view with the given id, as T. */
inline fun <reified T : View> Activity.find(id: Int): T = findViewById<View>(id) as T
