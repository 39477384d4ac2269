package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.widget.TextView

import com.torravel.foreign.other.widget.imageview.CircleImageView
import com.torravel.foreign.base.view.activity.KotlinBaseActivity

import com.dravanex.runcobo.R

import org.jetbrains.anko.o0ooOOo

import ui.support.system.bar.status.StatusBarStyler

class UseIntroduceActivity : KotlinBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_use_height_device_introduce
    }

    override fun initStatusBar() {
        //设置头部
        StatusBarStyler.with(this).transparent().darkIcons(false).apply()
    }

    override fun initViews() {
        //设置返回按钮
        titleBar?.backBtn?.let { o0ooOOo.OooOO0O(it, R.drawable.btn_back) }
        // Both circles are filled with the same color that initColors applies to colorBgTv.
        findViewById<CircleImageView>(R.id.firstColorIv).setImageDrawable(ColorDrawable(color))
        findViewById<CircleImageView>(R.id.secondColorIv).setImageDrawable(ColorDrawable(color))
    }

    override fun initColors() {
        // The base coloring runs first, so the background set below is applied after it.
        super.initColors()
        findViewById<TextView>(R.id.colorBgTv).setBackgroundColor(color)
    }

    companion object {
        /**
         * The intent carries no extras.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, UseIntroduceActivity::class.java)
        }
    }
}
