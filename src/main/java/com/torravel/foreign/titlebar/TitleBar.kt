package com.torravel.foreign.titlebar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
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
    /** The text button on the right, at the bar's end while the image is gone; shown once it has a text. */
    val rightTv: TextView = TextView(context)
    /** The image button at the far right; shown once it has an image. */
    val rightIv: ImageView = ImageView(context)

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

        rightIv.id = R.id.title_bar_right_image
        rightIv.scaleType = ImageView.ScaleType.CENTER
        rightIv.visibility = View.GONE
        addView(rightIv, LayoutParams(height, height).also { it.addRule(ALIGN_PARENT_END); it.addRule(CENTER_VERTICAL) })

        rightTv.gravity = Gravity.CENTER
        rightTv.textSize = 15f
        rightTv.setPadding(height / 4, 0, height / 4, 0)
        rightTv.visibility = View.GONE
        addView(rightTv, LayoutParams(LayoutParams.WRAP_CONTENT, height).also { it.addRule(START_OF, R.id.title_bar_right_image); it.addRule(CENTER_VERTICAL); it.alignWithParent = true })

        bottomLineView.setBackgroundColor(context.resources.getColor(R.color.list_divider_color))
        addView(bottomLineView, LayoutParams(LayoutParams.MATCH_PARENT, 1).also(BottomRule))
    }

    /**
     * A layout's wrap_content (or an unbounded height) gives the bar its height from the app's
     * dimensions: the bottom line is aligned to the bar's bottom, which would take all the height offered.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val exact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
        super.onMeasure(widthMeasureSpec, if (exact) heightMeasureSpec else MeasureSpec.makeMeasureSpec(TITLE_BAR_HEIGHT, MeasureSpec.EXACTLY))
    }

    /** The request indicator beside the title; shown while a request of the screen runs. */
    private val loadingView: ProgressBar by lazy {
        if (titleTv.id == View.NO_ID) titleTv.id = View.generateViewId()
        ProgressBar(context).also { bar ->
            bar.visibility = View.GONE
            addView(bar, LayoutParams(TITLE_BAR_HEIGHT / 2, TITLE_BAR_HEIGHT / 2).also { it.addRule(CENTER_VERTICAL); it.addRule(END_OF, titleTv.id) })
        }
    }

    fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    /** Tints the back button with the theme colour. */
    fun setThemeColor(color: Int): TitleBar {
        themeColor = color
        backBtn.setColorFilter(color)
        rightTv.setTextColor(color)
        rightIv.setColorFilter(color)
        return this
    }

    /** What the back button does. */
    fun setLeftClickAction(callback: () -> Unit) = setOnLeftClickListener(callback)

    /** What the right text and the far-right image do when tapped. */
    fun setRightClickAction(callback: () -> Unit) {
        setOnRightClick(callback)
        rightTv.setOnClickListener(FunctionClick2(callback)::invoke)
    }

    fun setRightText(text: String): TitleBar {
        rightTv.text = text
        rightTv.visibility = View.VISIBLE
        return this
    }

    fun setRightImage(resId: Int): TitleBar {
        rightIv.setImageResource(resId)
        rightIv.visibility = View.VISIBLE
        return this
    }

    /** Taps on the right text (TAG_TITLE_RIGHT) and the far-right image (TAG_TITLE_RIGHT_RIGHT). */
    fun setOnTitleClickListener(listener: OnTitleClickListener) {
        rightTv.setOnClickListener { listener.onClick(TAG_TITLE_RIGHT) }
        rightIv.setOnClickListener { listener.onClick(TAG_TITLE_RIGHT_RIGHT) }
    }

    /** The view a popup of the bar's buttons hangs from: the bar itself. */
    fun getViewToAttach(): View = this

    interface OnTitleClickListener {
        fun onClick(position: Int)
    }

    companion object {
        const val TAG_TITLE_RIGHT = 1
        const val TAG_TITLE_RIGHT_RIGHT = 2
    }

    /** Shows title in the middle of the bar. */
    fun setTitle(title: String): TitleBar {
        titleTv.text = title
        return this
    }

    /** The text in the middle of the bar. */
    var title: CharSequence
        get() = titleTv.text
        set(value) {
            titleTv.text = value
        }

    /** The title as the screens built with Anko set it. */
    var titleString: String
        get() = titleTv.text.toString()
        set(value) {
            titleTv.text = value
        }

    /** Colours the bar's buttons with the theme colour on a white bar. */
    fun titleBarBg(color: Int) {
        setBackgroundColor(Color.WHITE)
        setThemeColor(color)
    }

    /** The bar's height from the app's dimensions (R.dimen.title_bar_height), in pixels. */
    val TITLE_BAR_HEIGHT: Int
        get() = TitleBarHeight(context)()

    /** Set once the back button has been given its own click handling. */
    var backBtnFlag = false

    /** Colours the bar's buttons (on a bar in the theme colour, white). */
    fun setTintColor(color: Int) = setThemeColor(color)

    /** Shows the far-right image; a tap on it acts as the right button (setRightClickListener). */
    fun setRightIv(resId: Int) {
        setRightIcon(resId)
        rightIv.setOnClickListener { rightTv.performClick() }
    }

    fun setRightIcon(resId: Int) {
        rightIv.setImageResource(resId)
        rightIv.visibility = View.VISIBLE
    }

    fun setRightText(text: CharSequence?) {
        rightTv.text = text
        rightTv.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows the right text button, which runs callback when tapped. */
    fun setRightClickListener(callback: () -> Unit) {
        rightTv.visibility = View.VISIBLE
        rightTv.setOnClickListener { callback() }
    }

    fun setOnRightClick(callback: () -> Unit) {
        rightIv.setOnClickListener(FunctionClick2(callback)::invoke)
    }

    fun setOnBackClickListener(callback: () -> Unit) = setLeftClickListener(callback)

    fun setBackClickListener(callback: () -> Unit) = setLeftClickListener(callback)

    fun setLeftClickListener(callback: () -> Unit) {
        backBtn.setOnClickListener(FunctionClick1(callback)::invoke)
    }

    fun setBackClickAction(runnable: Runnable) {
        backBtn.setOnClickListener(RunnableClick1(runnable)::invoke)
    }

    /** Shows text as the screen's title. */
    fun setCaptionText(text: CharSequence) = setTitleText(text)

    fun setTitleText(text: CharSequence) {
        titleTv.text = text
    }

    private var themeColor = 0

    /** The colour the bar was last tinted with (setThemeColor). */
    fun getThemeColor(): Int = themeColor

    fun initThemeColor(color: Int) = setThemeColor(color)

    /** What the back button does. */
    fun setBackAction(action: () -> Unit) = setOnLeftClickListener(action)

    /** Shows text beside the back arrow; a tap on it goes back as the arrow does. */
    fun setBackText(text: String) {
        val backTv = TextView(context)
        backTv.text = text
        backTv.textSize = 15f
        backTv.gravity = Gravity.CENTER_VERTICAL
        backTv.setTextColor(titleTv.currentTextColor)
        backTv.setOnClickListener { backBtn.performClick() }
        addView(backTv, LayoutParams(LayoutParams.WRAP_CONTENT, TITLE_BAR_HEIGHT).also { it.addRule(END_OF, R.id.title_bar_back); it.addRule(CENTER_VERTICAL) })
    }

    /** What the back button does, in place of the screen's own handling. */
    fun setOnBackListener(listener: Runnable) {
        backBtnFlag = true
        backBtn.setOnClickListener(RunnableClick1(listener)::invoke)
    }

    /** Runs callback when the back button is tapped (in place of its default). */
    fun setOnLeftClickListener(callback: () -> Unit) {
        backBtn.setOnClickListener(FunctionClick1(callback)::invoke)
    }

    /** An icon at the right end that runs callback when tapped. */
    fun setRightIcon(resId: Int, callback: () -> Unit) {
        setRightIcon(resId)
        rightIv.setOnClickListener(FunctionClick2(callback)::invoke)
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

private class RunnableClick1(private val runnable: Runnable): (View?) -> Unit {
    /**
     * The clicked view is ignored, so the runnable runs even for a null view.
     */
    override fun invoke(p1: View?) {
        runnable.run()
    }
}
