package app.core.ui.base.activity.common

import android.content.Intent
import com.torravel.foreign.titlebar.TitleBar

/**
 * The app's BaseActivity under the hook names some screens are written against: initData(intent)
 * reads the start intent, initButtonBackground colours the buttons, tbTitleBarView is the title bar.
 */
abstract class BaseActivity : com.torravel.foreign.base.view.activity.BaseActivity() {

    val tbTitleBarView: TitleBar?
        get() = titleBar

    open fun initData(intent: Intent) {
    }

    open fun initButtonBackground() {
    }

    override fun receiveIntent(intent: Intent) {
        super.receiveIntent(intent)
        initData(intent)
    }

    override fun initBackground() {
        super.initBackground()
        initButtonBackground()
    }
}
