/*
 * Fills the FeedBackActivity hooks for users without an account. addFields puts an email box above
 * the text, checkFields stops send unless that box holds a valid address, and submit sends that
 * address instead of the account's.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.util.Patterns
import android.widget.EditText
import android.widget.LinearLayout
import com.dravanex.runcobo.R
import org.jetbrains.anko.dip

/**
 * Feedback without a session: an email address to answer to comes first, and the feedback is
 * sent with it and its type; no earlier feedback is shown.
 */
class FeedBackNoLoginActivity : FeedBackActivity() {

    /**
     * Lets the screen open without a session.
     */
    override val needLogin: Boolean = false

    /**
     * Created in addFields, which initViews calls, so it exists before checkFields or submit read
     * it.
     */
    lateinit var emailEt: EditText

    override fun addFields() {
        emailEt = EditText(this)
        emailEt.id = R.id.feedback_email_et
        emailEt.setHint(R.string.feedback_email_hint)
        root.addView(emailEt, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip(50)))
    }

    /**
     * Left empty, so nothing is loaded into the history area.
     */
    override fun loadHistory() {
    }

    override fun checkFields(): Boolean {
        if (!Patterns.EMAIL_ADDRESS.matcher(emailEt.text.toString().trim()).matches()) {
            // The hint text also serves as the error toast.
            showToast(getString(R.string.feedback_email_hint))
            return false
        }
        return true
    }

    override fun submit(content: String, fileUrl: String) {
        presenter.sendFeedBackByEmail(emailEt.text.toString().trim(), content, fileUrl, type, "")
    }

    /**
     * These share the parent's names, so calling them on this class opens this screen with the
     * type extra.
     */
    companion object {
        @JvmStatic
        fun getCallIntent(context: Context): Intent = Intent(context, FeedBackNoLoginActivity::class.java)

        @JvmStatic
        fun newIntent(context: Context, type: Int): Intent = getCallIntent(context).putExtra(KEY_TYPE, type)
    }
}
