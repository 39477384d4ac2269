/*
 * A dialog-style activity shows a dual-scale tip for one device, identified by the MAC that
 * newIntent puts in the intent. initViews looks up that device for the current user, styles the
 * two buttons and wires their clicks. The check row toggles checkNoMoreWarn. Both buttons leave
 * the screen and then call saveWarnState, which stores the choice only when it is checked.
 */
package com.torravel.foreign.measure.view.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.torravel.foreign.measure.view.view.NativeWifiScaleActivity
import com.torravel.foreign.user.model.CurUserManager as UserRepository
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity as BaseDialogActivity
import app.scale.core.feature.ble.BleCase
import common.lib.ui.widget.setStyle
import common.lib.base.ui.shape.ShapeHelper as ShapeUtil
import app.library.base.domain.util.sp.SpHelper

/**
 * desc: 双秤提示弹窗
 */
class DoubleScaleTipsDialogActivity : BaseDialogActivity() {
    lateinit var root: RelativeLayout
    lateinit var checkLl: LinearLayout
    lateinit var checkIv: ImageView
    lateinit var settingBtn: Button
    lateinit var nextTimeBtn: Button
    /**
     * This starts false, so the choice is stored only after an odd number of taps on the check
     * row.
     */
    private var checkNoMoreWarn: Boolean = false
    private val bleCase by lazy { BleCase() }

    companion object {
        private const val keyMac = "key_mac"
        fun newIntent(context: Context, mac: String): Intent {
            return Intent(context, DoubleScaleTipsDialogActivity::class.java)
                .putExtra(keyMac, mac)
        }
    }

    /**
     * 记住用户选择的状态
     */
    private fun saveWarnState(mac: String) {
        // When the box is unchecked nothing is written, so any state saved earlier stays as it
        // was.
        if (checkNoMoreWarn) {
            val serverId = UserRepository.curUser!!.serverId
            // The key appends the MAC and the call passes the current user's serverId, so the flag
            // is kept per device and per user.
            SpHelper
                .saveState("key_double_scale_desc$mac", checkNoMoreWarn, serverId, 1)
        }
    }

    private fun closeDialog() {
        finish()
        overridePendingTransition(0, R.anim.alpha_out)
    }

    override val resId: Int
        get() = R.layout.activity_double_scale_desc

    override fun initViews() {
        // Both the MAC extra and the device lookup are force-unwrapped, so a missing extra, no
        // current user or an unknown device throws here.
        val mac = intent.getStringExtra(keyMac)!!

        //根据mac和当前用户id查找设备
        val model = bleCase.findDevice(mac, UserRepository.curUser!!.serverId)!!
        root = findViewById(R.id.root)
        root.background = ShapeUtil.createRoundRect(Color.WHITE, 30f, 30f, 30f, 30f)

        checkLl = findViewById(R.id.check_ll)
        checkIv = findViewById(R.id.check_iv)
        nextTimeBtn = findViewById(R.id.nextTimeBtn)
        nextTimeBtn.setStyle(
            Color.WHITE, resources.getColor(R.color.color_gray_333333), 16f,
            resources.getColor(R.color.color_gray_999999)
        )
        nextTimeBtn.setOnClickListener {
            // finish only schedules teardown, so saveWarnState still runs after closeDialog.
            closeDialog()
            saveWarnState(mac)
        }
        settingBtn = findViewById(R.id.settingBtn)
        settingBtn.setStyle(getThemeColor(), Color.WHITE, 16f, getThemeColor())
        settingBtn.setOnClickListener {
            startActivityAndFinish(NativeWifiScaleActivity.newIntent(context, model))
            saveWarnState(mac)
        }
        checkLl.setOnClickListener {
            // The icon is set from the old value before the flag flips, which keeps the icon and
            // the flag in step.
            if (checkNoMoreWarn) {
                checkIv.background = resources.getDrawable(R.drawable.un_check)
            } else {
                checkIv.background = resources.getDrawable(R.drawable.check) //打勾
            }
            checkNoMoreWarn = !checkNoMoreWarn
        }
    }

    /**
     * Back uses the same fade-out exit but never saves the choice.
     */
    override fun onBackPressed() {
        closeDialog()
    }


}
