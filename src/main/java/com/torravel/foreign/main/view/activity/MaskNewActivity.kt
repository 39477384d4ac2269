/*
 * Shows a full-screen series of mask images, passed in as drawable resource IDs in an int array
 * extra. initViews builds a transparent full-size root, and initData shows the first image and
 * moves one image per tap, finishing after the last. Opening and finishing both use the same
 * bottom enter/exit transition.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.ViewGroup
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.verticalLayout

/**
 * 功能遮罩层Activity
 */
class MaskNewActivity : BaseActivity() {

    lateinit var rootView: ViewGroup

    companion object {
        const val KEY_RES = "key_res"
        /**
         * The array must hold at least one ID, since the first entry is read unconditionally.
         */
        fun getCallIntent(context: Context, res: IntArray): Intent {
            return Intent(context, MaskNewActivity::class.java).putExtra(KEY_RES, res)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_bottom_exit)
    }

    override fun initData() {
        overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_bottom_exit)

        // The double-bang throws if the extra is missing.
        val resIds = intent.getIntArrayExtra(KEY_RES)!!


        // Posted to the main looper, so the first image is applied after initData returns.
        Handler().post {
            rootView.setBackgroundResource(resIds[0])
        }
        // Each tap shows the next mask image; the last one closes the screen
        var index = 0
        rootView.setOnClickListener {
            // With three IDs, taps move index from 0 to 1 to 2, and the next tap at index 2
            // finishes.
            if (index == resIds.size - 1) {
                finish()
            } else {
                index++
                rootView.setBackgroundResource(resIds[index])
            }

        }

    }

    override fun initViews() {
        rootView = verticalLayout {
            // -1 is MATCH_PARENT for both width and height.
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            backgroundColor = Color.TRANSPARENT
        }
    }

}
