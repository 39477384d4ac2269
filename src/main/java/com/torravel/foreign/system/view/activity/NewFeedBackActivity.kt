package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import com.torravel.foreign.user.model.UserManager

/**
 * Feedback after the Bluetooth self-check: the form of FeedBackActivity, sent with the check's
 * code and the app's Bluetooth log (uploaded first, FeedBackPresenter.submitFeedBackWithCheck).
 */
class NewFeedBackActivity : FeedBackActivity() {
    var checkCode = 0

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        checkCode = intent.getIntExtra(KEY_CHECK_CODE, 0)
    }

    override fun submit(content: String, fileUrl: String) {
        presenter.submitFeedBackWithCheck(content, fileUrl, checkCode, true, UserManager.currentUser?.email ?: "")
    }

    companion object {
        const val KEY_CHECK_CODE = "key_check_code"

        @JvmStatic
        fun getContent(context: Context, checkCode: Int): Intent =
            Intent(context, NewFeedBackActivity::class.java).putExtra(FeedBackActivity.KEY_TYPE, 5).putExtra(KEY_CHECK_CODE, checkCode)
    }
}
