package core.shared.ui.common.activity.base

/**
 * The app's BaseActivity under the hook names some screens are written against: applyStyles
 * colours the buttons once the views are set up, buttonColor is the theme colour.
 */
abstract class BaseActivity : com.torravel.foreign.base.view.activity.BaseActivity() {

    val buttonColor: Int
        get() = getThemeColor()

    open fun applyStyles() {
    }

    override fun initBackground() {
        super.initBackground()
        applyStyles()
    }
}
