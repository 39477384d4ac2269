/*
 * Lets the user pick which kind of device to add. initData makes the body-fat row visible when the
 * configured device type list contains "scale", and the bathroom row when it contains "bathroom".
 * It then wires the body-fat row to the bind screen and the bathroom row to the register screen.
 * Cancel and back both just finish.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import com.torravel.foreign.base.config.DeviceConfig
import com.torravel.foreign.measure.view.view.BindDeviceActivity
import com.dravanex.runcobo.R
import app.common.ui.util.drawable.DrawableUtils
import com.torravel.foreign.base.view.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_device_choice.*

/**
 * description: 添加设备选择
 */
class DeviceChoiceActivity : BaseActivity() {

    // Read once when the activity is constructed; initData only tests it for membership.
    val mDeviceTypeList = DeviceConfig.getDeviceTypeList()

    companion object {
        fun getCallIntent(context: Context): Intent {
            return Intent(context, DeviceChoiceActivity::class.java)
        }
    }

    override val resId: Int
        get() = R.layout.activity_device_choice

    override fun initData() {
        // Only ever sets VISIBLE, so a type missing from the list leaves its row with the layout's
        // own visibility.
        if (mDeviceTypeList.contains("scale")){
            device_body_fat_rl.visibility = View.VISIBLE
        }
        if (mDeviceTypeList.contains("bathroom")){
            device_bathroom_fat_rl.visibility = View.VISIBLE
        }

        // Listeners are attached whether or not the row was made visible.
        device_body_fat_rl.setOnClickListener {
            launch(BindDeviceActivity.newIntent(getContext(), false))
        }
        device_bathroom_fat_rl.setOnClickListener {
            val intent = MainActivity.createRegisterIntent(getContext(), false)
            launch(intent)
        }
        // cancelBtn is lateinit, so any access before this assignment throws.
        cancelBtn = findViewById<Button>(R.id.cancelBtn)
        cancelBtn.background = DrawableUtils.createButtonBackground(getThemeColor())
        cancelBtn.setOnClickListener { finish() }
    }

    lateinit var cancelBtn: Button

    override fun onBackPressed() {
       finish()
    }


}
