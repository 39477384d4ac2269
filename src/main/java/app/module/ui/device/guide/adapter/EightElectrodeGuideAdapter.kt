/*
 * Supplies a four-page pager guide in which every page comes from one layout and shows a numbered
 * tip, a step image and a point image. The three arrays are read at the same position for each
 * page. instantiateItem attaches the page to the container and returns the page view itself as its
 * key, which isViewFromObject matches by equality and destroyItem removes.
 */
package app.module.ui.device.guide.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.dravanex.runcobo.R

class EightElectrodeGuideAdapter(val context: Context) : PagerAdapter() {
    val imgPointResId = arrayOf(
            R.drawable.guide_first,
            R.drawable.guide_second,
            R.drawable.guide_third,
            R.drawable.guide_four
    )

    val imgStepResId = arrayOf(
            R.drawable.guide_eight_step_first,
            R.drawable.guide_eight_step_second,
            R.drawable.guide_eight_step_third,
            R.drawable.guide_eight_step_four
    )

    /**
     * The strings are resolved once, at construction, and each gets a number prefix, so position 1
     * shows "2." before its tip.
     */
    val descResId = arrayOf(
            "1.${context.getString(R.string.eight_electrodes_home_tips_first)}",
            "2.${context.getString(R.string.eight_electrodes_home_tips_second)}",
            "3.${context.getString(R.string.eight_electrodes_home_tips_third)}",
            "4.${context.getString(R.string.eight_electrodes_home_tips_fourth)}"
    )

    /**
     * These hold only the views of the page instantiated most recently, because each
     * instantiateItem call overwrites them.
     */
    lateinit var stepDescTv: TextView
    lateinit var stepImgIv: ImageView
    lateinit var stepPointIv: ImageView

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        // This must match the length of the three arrays, which is four; a larger count would
        // index past their ends.
        return 4
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context)
                .inflate(R.layout.item_eight_guide, null, false)
        stepDescTv = view.findViewById(R.id.step_desc_tv)
        stepImgIv = view.findViewById(R.id.step_img_iv)
        stepPointIv = view.findViewById(R.id.step_point_iv)
        stepDescTv.text = descResId[position]
        stepImgIv.setImageResource(imgStepResId[position])
        stepPointIv.setImageResource(imgPointResId[position])
        container.addView(view)
        return view
    }
}
