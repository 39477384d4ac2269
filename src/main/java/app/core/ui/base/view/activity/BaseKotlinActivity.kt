package app.core.ui.base.view.activity

import com.torravel.foreign.base.view.activity.BaseActivity

/** The app's BaseActivity with its theme hook under the name initTheme. */
abstract class BaseKotlinActivity : BaseActivity() {
    open fun initTheme() {
    }

    override fun initThemeColor() {
        super.initThemeColor()
        initTheme()
    }
}
