package app.core.ui.base

import android.content.Context
import com.torravel.foreign.titlebar.TitleBar

/** Makes the title bar of the screens that build their views with Anko. */
object TitleBarFactory {
    val TITLE_BAR: (Context) -> TitleBar = { context -> TitleBar(context) }
}
