/*
 * Shows a measurement report built from a ShareInfo in a scroll view, with a share button below
 * and an album-save menu on the title bar. The ShareInfo comes from the intent and goes to the
 * lazily made holder, which binds it into the scroll view with the theme color. The menu's save
 * action captures the scroll view as a bitmap only when it runs, so it sees what is on screen at
 * that moment.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import app.main.core.ui.share.ShareImageHelper
import app.module.main.measure.menu.RightIconClickAction
import app.module.main.model.share.ShareInfo
import app.module.widget.popup.share.menu.ShareMenuHandler
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout

/**
 * The share screen of a measurement: its report as an image (ShareImageHolder's content in the
 * scroll view), shared as a PNG from the button (ShareImageClick) or saved to the album from the
 * bar's menu.
 */
class ShareImageActivity : BaseActivity() {
    /**
     * Made by ShareImageHolderFactory on first use, which is the bind call in initViews.
     */
    val holder by lazy(ShareImageHolderFactory)
    lateinit var shareBtn: Button
    lateinit var scrollView: ScrollView

    override fun initViews() {
        // A missing extra, or one of another type, falls back to a default ShareInfo, so bind
        // always gets an info.
        val info = intent.getSerializableExtra(KEY_SHARE_INFO) as? ShareInfo ?: ShareInfo()
        verticalLayout {
            backgroundColor = 0xfff2f2f2.toInt()
            val bar = ankoView(BaseActivity.titleBarFactory, getThemeColor()) {
                setTitle(getString(R.string.share))
            }
            bar.id = R.id.titleBar
            bar.setThemeColor(getThemeColor())
            bar.layoutParams.height = bar.TITLE_BAR_HEIGHT
            bar.backBtn.setOnClickListener { finish() }
            bar.setRightImage(R.drawable.share_image)
            // The lambda reads scrollView only when the save action runs, so it may be built
            // before scrollView is assigned below; a menu tap can only come after initViews has
            // finished.
            val menu = ShareMenuHandler(this@ShareImageActivity, getThemeColor()) {
                ShareImageHelper.saveBitmap(this@ShareImageActivity, ShareImageHelper.captureView(scrollView, this@ShareImageActivity))
            }
            val rightIconClick = RightIconClickAction(menu, bar)
            bar.rightIv.setOnClickListener { rightIconClick(it) }
            titleBar = bar

            scrollView = ScrollView(context)
            scrollView.id = R.id.oOo0O00o
            addView(scrollView, LinearLayout.LayoutParams(matchParent, 0, 1f))
            // Bound after addView, so the report goes into the scroll view that is already placed
            // in the layout.
            holder.bind(scrollView, info, getThemeColor())

            shareBtn = button { setText(R.string.share) }
            val shareClick = ShareImageClick(shareBtn, this@ShareImageActivity)
            shareBtn.setOnClickListener { shareClick(it) }
        }
    }

    companion object {
        const val KEY_SHARE_INFO = "share_info"
        const val KEY_SHARE_TYPE = "share_type"

        /**
         * Carries both the info and the type under the keys above.
         */
        fun newIntent(context: Context, info: ShareInfo, type: Int): Intent =
            Intent(context, ShareImageActivity::class.java).putExtra(KEY_SHARE_INFO, info).putExtra(KEY_SHARE_TYPE, type)
    }
}
