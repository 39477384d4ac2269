/*
 * Shows the location description layout as a screen that closes itself when its single button is
 * tapped. newIntent builds the launch intent, and initData finds the button, gives it a
 * theme-coloured background and wires it to finish().
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import com.dravanex.runcobo.R
import app.common.ui.util.drawable.DrawableUtils
import com.torravel.foreign.base.view.activity.BaseActivity

class LocationDescActivity : BaseActivity() {

    override val resId: Int
        get() = R.layout.activity_location_desc

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, LocationDescActivity::class.java)
        }
    }

    /**
     * Declared lateinit, so reading it before initData assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var closeBtn: Button

    override fun initData() {
        closeBtn = findViewById(R.id.closeBtn)
        closeBtn.background = DrawableUtils.createButtonBackground(applicationThemeColor)

        closeBtn.setOnClickListener {
            finish()
        }
    }
}
