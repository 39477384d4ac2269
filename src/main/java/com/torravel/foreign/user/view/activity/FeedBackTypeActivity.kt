package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.client.core.system.view.contract.FeedbackView
import app.scale.client.system.presentation.impl.FeedBackPresenter
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.system.model.FeedBackModel

/**
 * Feedback through FeedBackPresenter: a signed-in user sends it under the account, anyone else
 * leaves an e-mail address for the answer. The screen closes once it is sent.
 */
class FeedBackTypeActivity : BaseActivity(), FeedbackView {
    private val presenter = FeedBackPresenter()

    override val needLogin: Boolean
        get() = intent.getBooleanExtra(EXTRA_NEED_LOGIN, false)

    override val resId: Int
        get() = R.layout.feed_back_type_activity

    override fun initViews() {
        presenter.attachView(this)
        val emailEt = findViewById<EditText>(R.id.feedbackEmailEt)
        val contentEt = findViewById<EditText>(R.id.feedbackContentEt)
        emailEt.visibility = if (needLogin) View.GONE else View.VISIBLE
        findViewById<View>(R.id.feedbackSendBtn).setOnClickListener {
            val content = contentEt.text.toString().trim()
            val email = emailEt.text.toString().trim()
            when {
                content.isEmpty() -> showToast(getString(R.string.feedback_content_empty))
                needLogin -> presenter.sendFeedBack(content, null)
                email.isEmpty() -> showToast(getString(R.string.RegisterViewController_emailIsEmpty))
                else -> presenter.sendFeedBackByEmail(email, content, null, 0, "")
            }
        }
    }

    override fun showFeedbacks(feedbacks: List<FeedBackModel>) {
    }

    override fun onFeedbackSent() {
        showToast(getString(R.string.feedback_sent))
        finish()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    override fun showEmpty() {
    }

    companion object {
        private const val EXTRA_NEED_LOGIN = "extra_need_login"

        fun getCallIntent(context: Context): Intent = getCallIntent(context, false)

        @JvmStatic
        fun getCallIntent(context: Context, needLogin: Boolean): Intent =
                Intent(context, FeedBackTypeActivity::class.java).putExtra(EXTRA_NEED_LOGIN, needLogin)
    }
}
