package com.torravel.foreign.base.ui.activity

import com.torravel.foreign.base.view.activity.BaseActivity

/** A screen of the measuring side, on the app's theme colour. */
abstract class KotlinBaseActivity : BaseActivity() {
    fun getBackgroundColor(): Int = getThemeColor()
}
