package com.torravel.foreign.titlebar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dravanex.runcobo.R

/**
 * The bar at the top of a screen: a back button on the left, the title in the middle and a thin
 * line along the bottom. It takes the app's theme colour.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    val backBtn: ImageView = ImageView(context)
    val titleTv: TextView = TextView(context)
    val bottomLineView: View = View(context)
    val rightIv: ImageView = ImageView(context)

    /** The bar's height in pixels. */
    val TITLE_BAR_HEIGHT: Int = TitleBarHeight(context)()

    /** Set once a back action is given, so the screen leaves the back button to it. */
    var backBtnFlag: Boolean = false

    init {
        val height = TITLE_BAR_HEIGHT
        minimumHeight = height
        backBtn.id = R.id.title_bar_back
        backBtn.setImageResource(R.drawable.ic_back)
        backBtn.scaleType = ImageView.ScaleType.CENTER
        addView(backBtn, LayoutParams(height, height).also { it.addRule(ALIGN_PARENT_START); it.addRule(CENTER_VERTICAL) })

        titleTv.gravity = Gravity.CENTER
        titleTv.textSize = 18f
        titleTv.setTextColor(Color.BLACK)
        addView(titleTv, LayoutParams(LayoutParams.WRAP_CONTENT, height).also { it.addRule(CENTER_IN_PARENT) })

        rightIv.scaleType = ImageView.ScaleType.CENTER
        addView(rightIv, LayoutParams(height, height).also { it.addRule(ALIGN_PARENT_END); it.addRule(CENTER_VERTICAL) })

        bottomLineView.setBackgroundColor(context.resources.getColor(R.color.list_divider_color))
        addView(bottomLineView, LayoutParams(LayoutParams.MATCH_PARENT, 1).also(BottomRule))
    }

    /** Tints the back button with the theme colour. */
    fun setThemeColor(color: Int) {
        backBtn.setColorFilter(color)
    }

    fun setTitle(title: CharSequence) {
        titleTv.text = title
    }

    /** What the back button does, in place of the screen's own handling. */
    fun setOnBackListener(listener: Runnable) {
        backBtnFlag = true
        backBtn.setOnClickListener(RunnableClick1(listener)::invoke)
    }
}

private class TitleBarHeight(private val context: Context) : () -> Int {

    override fun invoke(): Int {
        // getDimension returns pixels as a float; toInt truncates, so 48.75 becomes 48.
        return context.resources.getDimension(R.dimen.title_bar_height).toInt()
    }

}

// 靠底部
private object BottomRule : (RelativeLayout.LayoutParams) -> Unit {
    override fun invoke(params: RelativeLayout.LayoutParams) {
        // Only vertical alignment is set; the horizontal position stays as the other rules leave
        // it.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    }
}

private class RunnableClick1(private val runnable: Runnable): (View?) -> Unit {
    /**
     * The clicked view is ignored, so the runnable runs even for a null view.
     */
    override fun invoke(p1: View?) {
        runnable.run()
    }
}
