package com.torravel.foreign.user.view.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.core.module.user.presenter.MessageDetailPresenter
import app.core.module.user.view.contract.MessageDetailView
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * The detail of an inbox message, opened by its link (kitnew://notices/detail?msg_id=...) with the
 * content and time the list hands on. The message's sender comes from the backend with the
 * answers it asks for; accepting or refusing it returns to the inbox.
 */
class MessageDetailActivity : BaseActivity(), MessageDetailView {

    private val presenter = MessageDetailPresenter()
    private var messageId = ""

    override val resId: Int
        get() = R.layout.activity_message_detail

    override fun handleIntent(intent: Intent) {
        messageId = intent.data?.getQueryParameter("msg_id") ?: intent.getLongExtra("message_id", 0L).toString()
    }

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.message_detail_title))
        presenter.attachView(this)
        findViewById<TextView>(R.id.messageContentTv).text = intent.getStringExtra("message_content") ?: ""
        findViewById<TextView>(R.id.messageTimeTv).text = intent.getStringExtra("message_time") ?: ""
        findViewById<View>(R.id.acceptBtn).setOnClickListener { presenter.updateStatus(messageId, STATUS_ACCEPT) }
        findViewById<View>(R.id.rejectBtn).setOnClickListener { presenter.updateStatus(messageId, STATUS_REJECT) }
        presenter.loadUserInfo(messageId)
    }

    override fun showUserInfo(avatarUrl: String, email: String, accountName: String, gender: Int) {
        findViewById<TextView>(R.id.messageSenderTv).text = getString(R.string.message_detail_sender, accountName, email)
        findViewById<View>(R.id.answerLl).visibility = View.VISIBLE
    }

    companion object {
        const val STATUS_ACCEPT = 1
        const val STATUS_REJECT = 2
    }
}
