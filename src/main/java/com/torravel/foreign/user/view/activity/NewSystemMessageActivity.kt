/*
 * Hosts an inbox screen with two tabs, each backed by a fragment in the content container that is
 * created the first time it is needed. A tab click sets curIndex; updateTabIcons then draws a
 * theme-tinted marker under that tab and calls switchFragment, which hides both fragments and
 * shows or adds the current one in a single transaction. The title bar menu can mark everything
 * read through two chained requests, after which both fragments are dropped and the visible one is
 * rebuilt. The starting tab comes from a companion field shared by all instances.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.base.BaseSubscriber
import com.dravanex.runcobo.R
import app.scale.data.core.user.repository.UserRepository
import app.core.module.message.domain.MessageCase
import app.core.module.message.view.fragment.NotificationFragment
import app.core.main.message.view.fragment.SystemMessageFragment
import common.support.core.widget.toast.ToastUtils
import app.core.module.widget.popup.menu.TextMenuPopup
import app.core.common.util.ViewUtils

class NewSystemMessageActivity : BaseActivity() {

    companion object {

        /**
         * Mutable and shared across every launch of this screen. initData reads it but never
         * resets it, so a value set once also applies to later openings. Any value other than 0 or
         * 1 leaves no fragment shown and no tab marked.
         */
        var DEFAULT_INDEX = 0

        /** The tab the inbox opens on next: 0 notices, 1 messages (DEFAULT_INDEX). */
        fun setInboxDefaultIndex(index: Int) {
            DEFAULT_INDEX = index
        }

        fun createIntent(context: Context): Intent {
            return Intent(context, NewSystemMessageActivity::class.java)
        }
    }

    private var notificationFragment: NotificationFragment? = null

    private var systemMessageFragment: SystemMessageFragment? = null

    /**
     * 0 selects the notification tab and 1 the system message tab. This value drives both the tab
     * marker and which fragment is visible.
     */
    private var curIndex = 0

    private val userRepository = UserRepository()

    private val messageCase = MessageCase()

    private val tabTvs = arrayListOf<TextView>()

    override val resId: Int
        get() = R.layout.activity_new_system_message

    override fun initData() {
        titleBar?.apply {
            titleTv.apply {
                text = context.getString(R.string.inbox_title)
                ViewUtils.setTextSizeAndColor(this, 18f, Color.BLACK)
            }
            setRightIcon(R.drawable.more_system_message_black)
            setOnRightClick {
                showMoreMenu()
            }
        }

        curIndex = DEFAULT_INDEX
        // Shows the start tab's fragment. The updateTabIcons call below runs switchFragment again,
        // which hides and re-shows the same fragment without creating another.
        switchFragment()

        val notificationTabId = R.id.notification_tab_tv
        val systemMessageTabId = R.id.system_message_tab_tv
        findViewById<TextView>(notificationTabId).setOnClickListener {
            curIndex = 0
            updateTabIcons()
        }
        findViewById<TextView>(systemMessageTabId).setOnClickListener {
            curIndex = 1
            updateTabIcons()
        }
        // Order matters: tabTvs index 0 must be the notification tab so that forEachIndexed in
        // updateTabIcons lines up with curIndex.
        tabTvs.add(findViewById(notificationTabId))
        tabTvs.add(findViewById(systemMessageTabId))

        updateTabIcons()
    }

    /**
     * Only hides the fragments that exist and leaves them attached, so their state survives tab
     * changes. clearFragments is what actually removes them.
     */
    private fun removeFragments(transaction: FragmentTransaction) {
        notificationFragment?.apply {
            transaction.hide(this)
        }
        systemMessageFragment?.apply {
            transaction.hide(this)
        }
    }

    private fun showMoreMenu() {
        val menuItems = arrayListOf<Pair<Int, String>>()
        // Both items carry 0 as their key, so the click handler tells them apart by comparing the
        // displayed text.
        menuItems.add(Pair(0, getContext().resources.getString(R.string.mark_all_read)))
        menuItems.add(Pair(0, getContext().resources.getString(R.string.reject_notifications)))
        val menu = TextMenuPopup(getContext(), getThemeColor(), menuItems, "", isTextOnly = true)
        menu.setOnItemClick { value ->
            if (value == getContext().resources.getString(R.string.mark_all_read)) {
                menu.dismiss()
                // Only skip the request when both fragments exist and neither has unread items
                if (notificationFragment == null || systemMessageFragment == null
                        || notificationFragment!!.hasUnread()
                        || systemMessageFragment!!.hasNoRead()) {
                    // The system-message request is sent only from inside this onNext. The two
                    // calls therefore run in sequence, and a notification request that emits
                    // nothing leaves system messages untouched.
                    messageCase.readAllNotifications(null).subscribe(object : BaseSubscriber<Any>(getContext()) {
                        override fun onNext(t: Any) {
                            super.onNext(t)
                            messageCase.readAllSystemMessages().subscribe(object : BaseSubscriber<Any>(getContext()) {
                                override fun onNext(t: Any) {
                                    super.onNext(t)
                                    // Dropping and recreating the fragments makes the visible tab
                                    // reload its content after everything is marked read.
                                    clearFragments()
                                    ToastUtils.show(getContext(), getContext().resources.getText(R.string.messageCenter_allReal).toString())
                                }
                            })
                        }
                    })
                } else {
                    ToastUtils.show(getContext(), getContext().resources.getText(R.string.messageCenter_allReal).toString())
                }
            } else if (value == getContext().resources.getString(R.string.reject_notifications)) {
                // No action for this item
            }
        }
        titleBar?.let {
            menu.show(it.rightIv)
        }
    }

    /**
     * Hides and then removes both fragments in one commit, and nulls the references.
     * switchFragment then sees null for the current tab and adds a new instance; the other tab is
     * rebuilt only when it is next selected.
     */
    private fun clearFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        removeFragments(transaction)
        notificationFragment?.apply {
            transaction.remove(this)
        }
        systemMessageFragment?.apply {
            transaction.remove(this)
        }
        transaction.commit()
        notificationFragment = null
        systemMessageFragment = null

        switchFragment()
    }

    private fun updateTabIcons() {
        // The tinted bitmap is rebuilt on every call, so a change in the theme colour shows on the
        // next tab click.
        val bmp = ViewUtils.getTintedBitmap(getContext(), getThemeColor(), R.drawable.icon_message_index)
        val selectedDrawable = BitmapDrawable(getContext().resources, bmp)
        tabTvs.forEachIndexed { i, textView ->
            if (i != curIndex) {
                // Passing nulls clears the marker. The selected tab instead gets the drawable at
                // its bottom, sized to its intrinsic bounds.
                textView.setCompoundDrawablesRelative(null, null, null, null)
            } else {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, selectedDrawable)
            }
        }
        switchFragment()
    }

    /**
     * Each call starts by hiding every existing fragment, so at most one is left visible after the
     * commit.
     */
    private fun switchFragment() {
        val transaction = supportFragmentManager.beginTransaction()

        removeFragments(transaction)

        when (curIndex) {
            0 -> {
                // A null reference means the fragment was never created or was cleared by
                // clearFragments, so a new one is added under its tag. Otherwise the existing
                // instance is shown again.
                if (notificationFragment == null || transaction.show(notificationFragment!!) == null) {
                    val fragment = NotificationFragment.newInstance()
                    notificationFragment = fragment
                    transaction.add(R.id.content_fl, fragment, "NotificationFragment")
                }
            }
            1 -> {
                if (systemMessageFragment == null || transaction.show(systemMessageFragment!!) == null) {
                    val fragment = SystemMessageFragment.newInstance()
                    systemMessageFragment = fragment
                    transaction.add(R.id.content_fl, fragment, "SystemMessageFragment")
                }
            }
        }
        transaction.commit()
    }
}
