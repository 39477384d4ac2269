/*
 * Shows a text passed in the launching intent and offers two ways to share it. The content is read
 * from the intent and set once into a scrolling text view that fills the space between the title
 * bar and the two buttons. Each button gets its own click object, built with that button and this
 * activity, which the listener invokes.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout

/**
 * The history's exported measurements (the CSV rows) before they are shared: as text once storage
 * access is granted (ShareDataWriteClick), or as a file (ShareDataShareClick).
 */
class ShareDataActivity : BaseActivity() {
    lateinit var shareBtn: Button
    lateinit var fileBtn: Button

    /**
     * Read from the launching intent on each call; a missing extra gives an empty text instead of
     * null.
     */
    fun shareContent(): String = intent.getStringExtra(KEY_CONTENT) ?: ""

    override fun initViews() {
        verticalLayout {
            val bar = ankoView(BaseActivity.titleBarFactory, getThemeColor()) {
                setTitle(getString(R.string.share))
            }
            bar.id = R.id.titleBar
            bar.setThemeColor(getThemeColor())
            bar.layoutParams.height = bar.TITLE_BAR_HEIGHT
            bar.backBtn.setOnClickListener { finish() }
            // Handing the built bar to the inherited titleBar property lets code that reaches the
            // bar through titleBar find this one.
            titleBar = bar

            val scrollView = ScrollView(context)
            scrollView.background = ShareDataBackgroundFactory()
            val contentTv = TextView(context)
            contentTv.text = shareContent()
            scrollView.addView(contentTv)
            // Height 0 with weight 1 gives the scroll view all the height the bar and the two
            // buttons leave, so the buttons stay at the bottom.
            addView(scrollView, LinearLayout.LayoutParams(matchParent, 0, 1f))

            shareBtn = button { setText(R.string.share) }
            // The button must already be assigned here, because the click object is built with it.
            val shareClick = ShareDataWriteClick(shareBtn, this@ShareDataActivity)
            shareBtn.setOnClickListener { shareClick(it) }
            fileBtn = button { setText(R.string.share_data_file) }
            val fileClick = ShareDataShareClick(fileBtn, this@ShareDataActivity)
            fileBtn.setOnClickListener { fileClick(it) }
        }
    }

    companion object {
        const val KEY_CONTENT = "share_content"

        fun newIntent(context: Context, content: String): Intent =
            Intent(context, ShareDataActivity::class.java).putExtra(KEY_CONTENT, content)
    }
}
