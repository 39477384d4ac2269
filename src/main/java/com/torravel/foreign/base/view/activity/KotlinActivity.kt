package com.torravel.foreign.base.view.activity

import android.content.Context

/**
 * A screen that names its layout with layoutResId().
 */
abstract class KotlinActivity : BaseActivity() {

    abstract fun layoutResId(): Int

    override fun getLayoutId(): Int = layoutResId()

    /** This screen as a context. */
    @get:JvmName("getScreenContext")
    val context: Context
        get() = this
}
