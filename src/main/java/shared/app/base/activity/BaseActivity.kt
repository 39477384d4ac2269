package shared.app.base.activity

import android.content.Context
import android.view.ViewManager
import com.torravel.foreign.titlebar.TitleBar

/**
 * The app's BaseActivity for screens that build their views in code: initView builds them, and a
 * title bar built there with titleBar { } becomes the screen's titleBar.
 */
abstract class BaseActivity : app.shared.framework.ui.activity.base.BaseActivity() {

    abstract fun initView()

    override fun initViews() {
        initView()
    }

    fun getCtx(): Context = this

    fun ViewManager.titleBar(init: TitleBar.() -> Unit): TitleBar = createTitleBar(init)
}
