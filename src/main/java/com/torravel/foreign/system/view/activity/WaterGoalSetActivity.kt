/*
 * Lets the user view and change the daily water goal kept in WaterGoalStore. initViews fills the
 * input with the stored goal, shows the recommended goal only when it is nonzero, and wires the
 * confirm button to saveWaterGoal. saveWaterGoal parses the input and checks it with
 * getGoalErrorMessage. A valid goal is saved, announced through a local broadcast, and the screen
 * closes; an invalid one only shows a toast. initThemeColor paints the title bar and the rounded
 * confirm button in the theme color.
 */
package com.torravel.foreign.system.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.common.ui.support.util.DensityUtils
import app.common.ui.util.drawable.DrawableUtils
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserManager
import com.dravanex.runcobo.R
import common.support.core.widget.toast.ToastUtils
import lib.health.common.water.store.WaterGoalStore

class WaterGoalSetActivity : BaseActivity() {
    companion object {
        /**
         * 获得跳转到饮水目标设置页面的Intent
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, WaterGoalSetActivity::class.java)
        }
    }

    override val resId = R.layout.activity_water_goal_set

    override fun initThemeColor() {
        titleBar?.setThemeColor(getThemeColor())
        titleBar?.bottomLineView?.visibility = View.GONE
        val okBtn = findViewById<Button>(R.id.waterSureBtn)
        okBtn.background = DrawableUtils.createSolidDrawable(getThemeColor(), DensityUtils.dpToPx(22f))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        titleBar?.setTitleText(resources.getString(R.string.goal_set))
        val mWaterGoal = findViewById<EditText>(R.id.waterGoalValueEt)
        mWaterGoal.setText(WaterGoalStore.getWaterGoal().toString())
        // Returning false lets the touch still reach the EditText, so focus and cursor handling
        // are unchanged. The gray background is set on the first touch and never reset.
        findViewById<EditText>(R.id.waterGoalValueEt).setOnTouchListener { _, _ ->
            mWaterGoal.setBackgroundColor(resources.getColor(R.color.color_gray_e6e6e6))
            false
        }
        findViewById<Button>(R.id.waterSureBtn).setOnClickListener { saveWaterGoal() }
        // A recommended goal of 0 hides the hint line entirely, so a missing recommendation never
        // shows as "0 ml".
        if (WaterGoalStore.getRecommendWaterGoal() == 0) {
            findViewById<TextView>(R.id.recommendWaterGoalTv).visibility = View.GONE
        } else {
            // The number and the ml unit string are joined into one argument, e.g. 2000 becomes
            // "2000" followed by the unit text, and then placed in the template string.
            findViewById<TextView>(R.id.recommendWaterGoalTv).also { it.visibility = View.VISIBLE }.text =
                getString(
                    R.string.recommand_water_target,
                    WaterGoalStore.getRecommendWaterGoal().toString() +
                        getString(R.string.system_unit_switch_capacity_names_ml)
                )
        }
    }

    /**
     * 保存饮水目标
     */
    private fun saveWaterGoal() {
        kotlin.run {
            // Without a current user the method returns silently: nothing is saved, no toast is
            // shown, and the screen stays open.
            if (UserManager.currentUser == null) return@run
            val mWaterGoal = findViewById<EditText>(R.id.waterGoalValueEt)
            // 输入为空或无法解析时按0处理，由校验给出提示
            val goalWater = mWaterGoal.text.toString().toIntOrNull() ?: 0
            val errorMessage = getGoalErrorMessage(goalWater)
            // An empty message means the goal passed the range check, e.g. 380 or 7800 pass but
            // 379 or 7801 are rejected.
            if (TextUtils.isEmpty(errorMessage)) {
                // The goal is saved before the broadcast, so any receiver that reads
                // WaterGoalStore sees the new value.
                WaterGoalStore.saveWaterGoal(goalWater)
                //广播饮水目标已更新
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                    Intent("action_target_water_update")
                )
                ToastUtils.show(this, getString(R.string.saveSuccess))
                finish()
            } else {
                ToastUtils.show(this, errorMessage)
            }
        }

    }

    /**
     * 填写的目标偏离健康值时返回提示文字
     *
     * @param goalWater 饮水目标
     * @return 目标在合理范围内时为空字符串
     */
    private fun getGoalErrorMessage(goalWater: Int): String {
        var errorMessage:String
        // Accepted range is 380 to 7800 inclusive. Empty or non-numeric input arrives here as 0
        // and gets the too-small message.
        if (goalWater < 380) {
            errorMessage = getString(R.string.target_too_small)
        } else if (goalWater > 7800) {
            errorMessage = getString(R.string.target_too_big)
        } else {
            errorMessage = ""
        }
        return errorMessage
    }

}
