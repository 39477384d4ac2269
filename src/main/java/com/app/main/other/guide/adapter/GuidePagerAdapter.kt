/*
 * Builds the four pages of the beginner's guide for a ViewPager. The pages come from parallel
 * lists filled once in init, and getCount is their size. Each page is inflated when the pager asks
 * for it, filled from its index and added to the container, and destroyItem removes it again. The
 * previous and next buttons report their page and a direction to the listener.
 */
package com.app.main.other.guide.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.view.LayoutInflater
import androidx.viewpager.widget.PagerAdapter
import com.dravanex.runcobo.R
import com.torravel.foreign.other.widget.dialog.GuideDialog

/**
 * The beginner's guide, one page per step: its name, title and picture, with buttons to the
 * previous and next step. The lists keep the same index for each step.
 */
class GuidePagerAdapter(private val context: Context, private val themeColor: Int) : PagerAdapter() {

    /**
     * Each name is the step string, a space and the index plus one, so index 2 ends in " 3".
     */
    val stepNames = ArrayList<String>()
    val stepTitleIds = ArrayList<Int>()
    val stepImages = ArrayList<Bitmap>()

    private var onStepChange: ((Int, Int) -> Unit)? = null

    init {
        val titles = intArrayOf(R.string.beginner_guidance_step_one_title, R.string.beginner_guidance_step_two_title,
            R.string.beginner_guidance_step_three_title, R.string.beginner_guidance_step_four_title)
        titles.forEachIndexed { i, title ->
            stepNames.add(context.getString(R.string.beginner_guidance_step) + " " + (i + 1))
            stepTitleIds.add(title)
            // Each step decodes its own bitmap of the same drawable, so all four pages show one
            // picture.
            stepImages.add(BitmapFactory.decodeResource(context.resources, R.drawable.guide_step))
        }
    }

    /** Called with the page and GuideDialog.NEXT_STEP or PREVIOUS_STEP. */
    fun setOnStepChangeListener(listener: (Int, Int) -> Unit) {
        onStepChange = listener
    }

    override fun getCount(): Int = stepNames.size

    /**
     * The key instantiateItem returns is the page view itself, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(context).inflate(R.layout.item_guide_step, container, false)
        page.findViewById<TextView>(R.id.guide_step_name_tv).text = stepNames[position]
        page.findViewById<TextView>(R.id.guide_step_title_tv).setText(stepTitleIds[position])
        page.findViewById<ImageView>(R.id.guide_step_iv).setImageBitmap(stepImages[position])
        page.findViewById<Button>(R.id.guide_previous_btn).apply {
            // INVISIBLE rather than GONE keeps the button's space, so the first page keeps the
            // same layout as the others.
            visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            // The position is captured for each page, which lets the listener learn which page was
            // tapped. With no listener set, a tap does nothing.
            setOnClickListener { onStepChange?.invoke(position, GuideDialog.PREVIOUS_STEP) }
        }
        page.findViewById<Button>(R.id.guide_next_btn).apply {
            // count is getCount, which is 4 here, so the last page, position 3, hides its next
            // button.
            visibility = if (position == count - 1) View.INVISIBLE else View.VISIBLE
            setTextColor(themeColor)
            setOnClickListener { onStepChange?.invoke(position, GuideDialog.NEXT_STEP) }
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
