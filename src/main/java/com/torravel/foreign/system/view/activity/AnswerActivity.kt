/*
 * Reads the asking account's e-mail and the shared user's server id from the intent, shows the
 * request, and sends accept (1) or reject (2) with both values through AnswerPresenter. The
 * presenter is attached in initViews, before either button can be tapped. The loading, error and
 * empty callbacks of IRequestView do nothing here.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o.AnswerPresenter
import app.core.main.user.view.contract.IRequestView
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * Answers another account's request to share a scale user: the request names the asking
 * account's e-mail and the user; accepting or refusing sends the answer, and the screen closes
 * once the backend has it.
 */
class AnswerActivity : BaseActivity(), IRequestView {

    private val presenter = AnswerPresenter()
    private var email = ""
    private var serverId = 0L

    override val resId: Int
        get() = R.layout.activity_answer

    override fun handleIntent(intent: Intent) {
        // Missing extras become "" and 0, so the request text then shows no address and the answer
        // is sent with id 0.
        email = intent.getStringExtra(EXTRA_EMAIL) ?: ""
        serverId = intent.getLongExtra(EXTRA_USER_ID, 0L)
    }

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.answer_title))
        // Attached before the click listeners exist, so any tap reaches a presenter that already
        // has its view.
        presenter.attachView(this)
        // The request string is formatted with the e-mail as its argument.
        findViewById<TextView>(R.id.requestTv).text = getString(R.string.answer_request, email)
        findViewById<TextView>(R.id.acceptBtn).setOnClickListener { presenter.submitAnswer(email, serverId, STATUS_ACCEPT) }
        findViewById<TextView>(R.id.rejectBtn).setOnClickListener { presenter.submitAnswer(email, serverId, STATUS_REJECT) }
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError() {}

    override fun showEmpty() {}

    companion object {
        const val EXTRA_EMAIL = "extra_email"
        const val EXTRA_USER_ID = "extra_user_id"
        /**
         * These are the status values passed as the answer.
         */
        const val STATUS_ACCEPT = 1
        const val STATUS_REJECT = 2

        @JvmStatic
        fun newIntent(context: Context, email: String, serverId: Long): Intent =
            Intent(context, AnswerActivity::class.java).putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_USER_ID, serverId)
    }
}
