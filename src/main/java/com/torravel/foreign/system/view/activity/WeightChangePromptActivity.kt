/*
 * Shows a weight-change prompt screen tinted with the theme color, with one button that leads to
 * the main screen. initTitleBar swaps the back icon for a close icon, paints the measure button
 * and prompt text in the theme color, and recolors a bundled bitmap for the prompt image.
 * initViews makes the button open MainActivity with fragment index 0 through
 * startActivityAndFinish.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.torravel.foreign.base.ui.activity.BaseKotlinActivity
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.runcobo.R
import kotlin.jvm.JvmStatic
import lib.health.common.ui.drawable.Appearence

class WeightChangePromptActivity : BaseKotlinActivity() {

    override val resId: Int
        get() = R.layout.weight_change_prompt_activity

    override fun initTitleBar() {
        // The non-null assertion throws if the base class has not created the title bar before
        // this runs.
        titleBar!!.backBtn.setImageResource(R.drawable.weight_change_close)
        val btn= findViewById<Button>(R.id.toMeasure)
        btn.background  = Appearence.getButtonDrawable(themeColor)
        val hint= findViewById<TextView>(R.id.promptTv)
        hint.setTextColor(themeColor)
        val bit = BitmapFactory.decodeResource(resources,R.drawable.weight_change_light)
        // The decoded bitmap is passed through ImageUtils.replaceColorPixExceptWhite with the
        // theme color, and the result is used as the image view's background.
        val lightPromptBd = BitmapDrawable(ImageUtils.replaceColorPixExceptWhite(bit,themeColor))
        findViewById<ImageView>(R.id.promptIv).setBackground(lightPromptBd)
    }
    companion object {

        /**
         * 创建一个页面跳转Intent
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, WeightChangePromptActivity::class.java)
        }
    }

    override fun initViews() {
        findViewById<Button>(R.id.toMeasure).setOnClickListener { startActivityAndFinish(MainActivity.getCallIntentWithFragmentIndex(this,0)) }

    }
}
