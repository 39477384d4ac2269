/*
 * Shows the beginner guide as pages in a NoScrollViewPager fed by GuidePagerAdapter and tinted
 * with the given theme color. The adapter reports step button presses through its listener, and
 * the dialog turns each report into a one-page move of the pager. The close icon dismisses the
 * dialog.
 */
package com.torravel.foreign.other.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import com.app.main.other.guide.adapter.GuidePagerAdapter
import com.torravel.foreign.other.widget.viewpager.NoScrollViewPager
import com.dravanex.runcobo.R

class GuideDialog(context: Context, val theme_color: Int) : Dialog(context, R.style.dialogActivity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_guide)
        setCancelable(true)
        setCanceledOnTouchOutside(false)

        val pagerAdapter = GuidePagerAdapter(context, theme_color)
        // When enabled, a fifth step is appended to all three adapter lists together, one entry
        // each, so the name, title and image keep the same index.
        if (com.torravel.foreign.base.config.AppConfig.isStepFiveEnabled()) {
            pagerAdapter.stepNames.add(context.getString(R.string.beginner_guidance_step) + " 5")
            pagerAdapter.stepTitleIds.add(R.string.beginner_guidance_step_five_title)
            pagerAdapter.stepImages.add(BitmapFactory.decodeResource(context.resources, R.drawable.guide_step_five))
        }

        findViewById<NoScrollViewPager>(R.id.vp_guide_step).apply {
            adapter = pagerAdapter
        }
        // type 0 moves back one page, any other type moves forward one page
        pagerAdapter.setOnStepChangeListener{ position, state ->
            if (state == 0) findViewById<NoScrollViewPager>(R.id.vp_guide_step).currentItem = position - 1
            else findViewById<NoScrollViewPager>(R.id.vp_guide_step).currentItem = position + 1
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
    }

    /**
     * These are the values the step listener compares against: from page 2, PREVIOUS_STEP goes to
     * page 1 and NEXT_STEP goes to page 3.
     */
    companion object {
        const val PREVIOUS_STEP = 0
        const val NEXT_STEP = 1
    }
}
