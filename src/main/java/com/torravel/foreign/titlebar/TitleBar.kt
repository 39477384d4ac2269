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

    init {
        val height = TitleBarHeight(context)()
        minimumHeight = height
        backBtn.id = R.id.title_bar_back
        backBtn.setImageResource(R.drawable.ic_back)
        backBtn.scaleType = ImageView.ScaleType.CENTER
        addView(backBtn, LayoutParams(height, height).also { it.addRule(ALIGN_PARENT_START); it.addRule(CENTER_VERTICAL) })

        titleTv.gravity = Gravity.CENTER
        titleTv.textSize = 18f
        titleTv.setTextColor(Color.BLACK)
        addView(titleTv, LayoutParams(LayoutParams.WRAP_CONTENT, height).also { it.addRule(CENTER_IN_PARENT) })

        bottomLineView.setBackgroundColor(context.resources.getColor(R.color.list_divider_color))
        addView(bottomLineView, LayoutParams(LayoutParams.MATCH_PARENT, 1).also(BottomRule))
    }

    /** Tints the back button with the theme colour. */
    fun setThemeColor(color: Int) {
        backBtn.setColorFilter(color)
    }

    fun setTitle(title: String) {
        titleTv.text = title
    }

    /** Runs callback when the back button is tapped (in place of its default). */
    fun setOnLeftClickListener(callback: () -> Unit) {
        backBtn.setOnClickListener(FunctionClick1(callback)::invoke)
    }

    /** An icon at the right end that runs callback when tapped. */
    fun setRightIcon(resId: Int, callback: () -> Unit) {
        val rightIv = findViewById<ImageView>(R.id.title_bar_right) ?: ImageView(context).also {
            val height = TitleBarHeight(context)()
            it.id = R.id.title_bar_right
            it.scaleType = ImageView.ScaleType.CENTER
            addView(it, LayoutParams(height, height).also { p -> p.addRule(ALIGN_PARENT_END); p.addRule(CENTER_VERTICAL) })
        }
        rightIv.setImageResource(resId)
        rightIv.setOnClickListener(FunctionClick2(callback)::invoke)
    }
}

private class FunctionClick1(private val callback: () -> Unit): (View?) -> Unit {
    /**
     * The callback runs on every call, even when the view is null.
     */
    override fun invoke(p1: View?) {
        callback()
    }
}

private class FunctionClick2(private val callback: () -> Unit): (View?) -> Unit {
    /**
     * The view is dropped because the callback takes no parameters at all.
     */
    override fun invoke(p1: View?) {
        callback()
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
