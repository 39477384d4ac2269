/*
 * Shows an introduction screen through BaseActivity's hooks: it supplies the layout, makes the
 * status bar transparent with light text, sets the back icon, and fills two circles and one text
 * background with the value of getThemeColor().
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.widget.TextView

import com.torravel.foreign.other.widget.imageview.CircleImageView
import com.torravel.foreign.base.view.activity.BaseActivity

import com.dravanex.runcobo.R

import org.jetbrains.anko.imageResource

import com.gyf.immersionbar.ImmersionBar

class UseIntroduceActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_use_height_device_introduce
    }

    override fun initStatusBar() {
        //设置头部
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(false).init()
    }

    override fun initViews() {
        //设置返回按钮
        titleBar?.backBtn?.let { it.imageResource = R.drawable.btn_back }
        // Both circles are filled with the same color that initThemeColor applies to colorBgTv.
        findViewById<CircleImageView>(R.id.firstColorIv).setImageDrawable(ColorDrawable(getThemeColor()))
        findViewById<CircleImageView>(R.id.secondColorIv).setImageDrawable(ColorDrawable(getThemeColor()))
    }

    override fun initThemeColor() {
        // The base theming runs first, and then this screen's own view is recolored.
        super.initThemeColor()
        findViewById<TextView>(R.id.colorBgTv).setBackgroundColor(getThemeColor())
    }

    companion object {
        /**
         * Returns an explicit intent with no extras; the caller must start it.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, UseIntroduceActivity::class.java)
        }
    }
}
