package com.torravel.foreign.base.ui.activity

import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * A screen that sets up its title bar, and the views coloured with it, once its views are set up.
 */
open class BaseKotlinActivity : BaseActivity() {

    /** The theme colour the screen's views take. */
    @get:JvmName("getScreenThemeColor")
    val themeColor: Int
        get() = getThemeColor()

    /** Sets up the screen's views, once its layout is in place. */
    open fun initView() {
    }

    override fun initViews() {
        super.initViews()
        initView()
    }

}
