// Stand-in for Anko's internals (org.jetbrains.anko:anko-commons), which the registry does not serve.
// Only the members the app calls, written from those calls.
package org.jetbrains.anko.internals

import android.content.Context
import android.view.ViewGroup
import android.view.View
import android.view.ViewManager
import androidx.appcompat.view.ContextThemeWrapper

object AnkoInternals {

    fun getContext(manager: ViewManager): Context = when (manager) {
        is ViewGroup -> manager.context
        else -> throw IllegalArgumentException("$manager is not a ViewGroup")
    }

    /** Wraps ctx in the given theme unless it already carries it; 0 keeps ctx as it is. */
    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
        if (theme != 0 && (ctx !is ContextThemeWrapper || ctx.themeResId != theme)) ContextThemeWrapper(ctx, theme) else ctx

    fun <T : View> addView(manager: ViewManager, view: T) = when (manager) {
        is ViewGroup -> manager.addView(view)
        else -> throw IllegalArgumentException("$manager is not a ViewGroup")
    }
}
