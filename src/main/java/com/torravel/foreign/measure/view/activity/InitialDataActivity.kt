/*
 * Offers two ways to supply an initial value: entering it manually or measuring with a device.
 * Both buttons share this activity as their click listener, and onClick launches the matching
 * screen through startActivityAndFinish. initThemeColor styles manual input with a fixed gray
 * background and measure with the theme color.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.view.view.BindDeviceActivity
import com.dravanex.runcobo.R
import kotlinx.android.synthetic.main.activity_initial_data.*
import app.common.ui.util.drawable.DrawableUtils as ShapeDrawables

class InitialDataActivity : BaseActivity(), View.OnClickListener {


    override fun initViews() {
        super.initViews()
        titleBar?.setTitleText(resources.getString(R.string.initial_value))

        manualInputBtn.setOnClickListener(this)
        measureBtn.setOnClickListener(this)
    }


    override fun initThemeColor() {
        super.initThemeColor()

        manualInputBtn.background = ShapeDrawables
            .createSolidBackground(resources.getColor(R.color.color_gray_cccccc))

        measureBtn.background = ShapeDrawables
            .createThemeBackground(themeColor)

    }

    override val resId: Int
        get() = R.layout.activity_initial_data

    /**
     * Dispatches on the clicked view's id, and ids other than the two buttons are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.manualInputBtn -> {
                startActivityAndFinish(AddDataActivity.newIntent(this))
            }
            R.id.measureBtn -> {
                startActivityAndFinish(BindDeviceActivity.fromType(this))
            }
        }
    }


    companion object {

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, InitialDataActivity::class.java)
        }
    }
}
