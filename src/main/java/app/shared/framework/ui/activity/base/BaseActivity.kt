package app.shared.framework.ui.activity.base

import android.content.Context
import android.content.Intent
import com.torravel.foreign.titlebar.TitleBar

/**
 * The app's BaseActivity under the hook names some screens are written against: onIntent for
 * the start intent, initTitleBar once the views are set up, titleBar() and themeColor().
 */
abstract class BaseActivity : com.torravel.foreign.base.view.activity.BaseActivity() {

    val context: Context
        @JvmName("hostContext") get() = this

    open fun onIntent(intent: Intent) {
    }

    fun titleBar(): TitleBar? = titleBar

    fun themeColor(): Int = getThemeColor()

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        onIntent(intent)
    }
}
