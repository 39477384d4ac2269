package app.core.ui.base

import android.content.Context
import android.content.Intent
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.view.activity.MvpActivity
import com.torravel.foreign.titlebar.TitleBar

/**
 * A presenter-driven screen that builds its views in code: after the presenter is created and
 * the views are built, the screen registers its receivers. It is its own presenter view.
 */
abstract class BaseMvpActivity<P : BasePresenter<V>, V : BasePresenter.BaseView> : MvpActivity<P, V>(), BasePresenter.BaseView {

    override val ctx: Context
        get() = this

    override fun startActivityAndFinish(intent: Intent) = super<MvpActivity>.startActivityAndFinish(intent)

    override fun startActivity(intent: Intent) = super<MvpActivity>.startActivity(intent)

    override fun initViews() {
        super.initViews()
        registerReceiver()
    }

    /** Registers the screen's broadcast receivers, once its views are built. */
    open fun registerReceiver() {
    }

    fun themeColor(): Int = getThemeColor()

    /** The bar built in code becomes the screen's title bar. */
    fun bindTitleBar(bar: TitleBar) {
        titleBar = bar
    }
}
