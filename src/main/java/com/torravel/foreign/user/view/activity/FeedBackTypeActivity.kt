/*
 * Lists feedback types from FeedBackPresenter as tappable rows. handleIntent stores the session
 * flag, and initViews builds the layout and asks the presenter for data. showListData then draws
 * the rows, and a tap passes the item's type and the flag to presenter.openFeedBack.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import app.client.module.system.feedback.presenter.FeedBackItem
import app.client.module.system.feedback.presenter.FeedBackPresenter
import app.client.module.system.feedback.presenter.FeedBackView
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.titlebar.TitleBar
import org.jetbrains.anko.dip

/**
 * The feedback's first step: its type. A type opens the feedback with or without a session
 * (the Bluetooth check for a scale connection problem of a signed-in user).
 */
class FeedBackTypeActivity : BaseActivity(), FeedBackView {

    /**
     * False, so BaseActivity lets this screen open without a signed-in user.
     */
    override val needLogin: Boolean = false

    var isLogin = false
    lateinit var listLayout: LinearLayout
    /**
     * Lazy, so it is built on first use in initViews, after handleIntent has set isLogin. Touching
     * it earlier would fix isLogin at false.
     */
    val presenter by lazy { FeedBackPresenter(this, isLogin) }

    override val ctx: Context
        get() = this

    /**
     * Both calls are answered with BaseActivity's own implementation; the presenter reaches them
     * through FeedBackView to move on.
     */
    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun handleIntent(intent: Intent) {
        isLogin = intent.getBooleanExtra(KEY_IS_LOGIN, false)
    }

    override fun initViews() {
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val bar = TitleBar(this)
        bar.setTitle(getString(R.string.mine_feedback))
        bar.setThemeColor(getThemeColor())
        bar.backBtn.setOnClickListener { finish() }
        titleBar = bar
        root.addView(bar)
        listLayout = LinearLayout(this)
        listLayout.orientation = LinearLayout.VERTICAL
        root.addView(listLayout)
        setContentView(root)
        presenter.initData()
    }

    override fun showListData(listData: List<FeedBackItem>) {
        // Cleared first, so a repeated call replaces the rows instead of adding to them.
        listLayout.removeAllViews()
        for (item in listData) {
            val tv = TextView(this)
            tv.text = item.name
            tv.textSize = 15f
            tv.setPadding(dip(16), 0, 0, 0)
            tv.gravity = android.view.Gravity.CENTER_VERTICAL
            // isLogin is read at tap time and passed again, on top of the value the presenter got
            // when it was built.
            tv.setOnClickListener { presenter.openFeedBack(item.type, isLogin) }
            listLayout.addView(tv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip(50)))
        }
    }

    companion object {
        const val KEY_IS_LOGIN = "key_is_login"

        @JvmStatic
        fun getCallIntent(context: Context, isLogin: Boolean): Intent =
            Intent(context, FeedBackTypeActivity::class.java).putExtra(KEY_IS_LOGIN, isLogin)

        /** Feedback without a session, as from the sign-up screen. */
        fun getCallIntent(context: Context): Intent = getCallIntent(context, false)
    }
}
