package common.ui.anko.activity

import android.content.Context
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.titlebar.TitleBar

/**
 * A screen that builds its views in code with Anko (initUi) instead of from a layout, and frees
 * what it holds in releaseResources when it is destroyed.
 */
abstract class BaseAnkoActivity : BaseActivity() {

    abstract fun initUi()

    abstract fun releaseResources()

    /** The colour of the screen's bar and cards: the app's theme colour. */
    open fun buildBackgroundColor(): Int = getThemeColor()

    fun setBar(bar: TitleBar) {
        titleBar = bar
    }

    fun getCurrentContext(): Context = this

    override fun initViews() {
        initUi()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }

    companion object {
        val titleBarFactory: (Context) -> TitleBar = BaseActivity.titleBarFactory
    }
}
