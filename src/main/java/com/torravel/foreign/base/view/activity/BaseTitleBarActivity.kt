package com.torravel.foreign.base.view.activity

import android.content.Context
import android.content.Intent
import com.torravel.foreign.base.BasePresenter

/**
 * A screen with the title bar of its layout (R.id.titleBar), the view of its presenter; its lists
 * and buttons take the theme colour.
 */
open class BaseTitleBarActivity : BaseActivity(), BasePresenter.BaseView {

    /** The colour of the screen's picked items and buttons: the app's theme colour. */
    val itemColor: Int
        get() = getThemeColor()

    override val ctx: Context
        get() = this

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)
}
