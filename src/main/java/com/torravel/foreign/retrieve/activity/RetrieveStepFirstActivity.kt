/*
 * Runs the first screen of password retrieval: it pre-fills the email field from an optional
 * intent extra, and on button press checks that email and user name are non-empty before sending
 * both to the presenter. goNext, the view callback, then saves the email and user name through
 * SpUtils.Store and opens the second step. accountEmail is the state shared between the submit
 * click and goNext.
 */
package com.torravel.foreign.retrieve.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Button
import com.torravel.foreign.other.widget.edittext.EditTextWithClear
import com.dravanex.runcobo.R
import core.shared.app.data.prefs.SpUtils
import core.shared.app.retrieve.presenter.IRetrieveStepFirstView
import core.shared.app.retrieve.presenter.ParamPair
import core.shared.app.retrieve.presenter.RetrieveStepFirstPresent
import app.common.ui.util.drawable.DrawableUtils
import library.core.common.ui.toast.ToastUtil as ToastUtilOrange
import core.shared.ui.common.activity.base.BaseActivity
import kotlin.jvm.JvmStatic

/**
 * des: 忘记密码第一步
 */
class RetrieveStepFirstActivity : BaseActivity(), IRetrieveStepFirstView {
    override val needLogin: Boolean = false
    /**
     * Starts as the intent extra or empty, is replaced by the typed email on each valid submit,
     * and is what goNext saves.
     */
    var accountEmail: String = ""

    val present = RetrieveStepFirstPresent(this)

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, RetrieveStepFirstActivity::class.java)
        }

        @JvmStatic
        fun newIntentWithEmail(context: Context, userName: String): Intent {
            // The extra key must match the one read in initViews, or the email field starts empty.
            return Intent(context, RetrieveStepFirstActivity::class.java).putExtra("key_user_email", userName)
        }
    }

    override val resId: Int
        get() = R.layout.retrieve_step1_activity

    override val ctx: Context
        get() = context

    override fun handleIntent(intent: Intent) {
    }

    override fun initViews() {
        titleBar!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_first))
        // With no extra, the fallback is an empty string, so the field starts blank.
        accountEmail = intent.getStringExtra("key_user_email") ?: ""
        findViewById<EditTextWithClear>(R.id.loginEmailAddressEt).setText(accountEmail)
        findViewById<Button>(R.id.retrieve_step1_btn).setOnClickListener {
            val email = findViewById<EditTextWithClear>(R.id.loginEmailAddressEt).text.toString()
            val userName = findViewById<EditTextWithClear>(R.id.loginUserName).text.toString()
            // Email is checked before user name, so only the first empty field gets a toast; the
            // email format is not checked.
            if (TextUtils.isEmpty(email)) {
                ToastUtilOrange.showToastOrange(ctx, getString(R.string.feedBack_email_address_prompt))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(userName)) {
                ToastUtilOrange.showToastOrange(ctx, getString(R.string.RegisterViewController_usernameIsEmpty))
                return@setOnClickListener
            }
            accountEmail = email
            val list = listOf(
                ParamPair("email", email),
                ParamPair("account_name", userName)
            )
            // Nothing is saved here; saving waits for goNext.
            present.service(0, list)
        }
    }

    override fun applyStyles() {
        val button = findViewById<Button>(R.id.retrieve_step1_btn)
        button.background = DrawableUtils.getDrawables(buttonColor)
    }

    override fun goNext() {
        //下一步
        val store = SpUtils.Store
        // The email is the value captured at submit, but the user name is re-read from the field
        // now, so an edit made after submitting is what gets saved.
        store.saveString("key_user_email", accountEmail, 0L, 1)
        store.saveString("key_user_name", findViewById<EditTextWithClear>(R.id.loginUserName).text.toString(), 0L, 1)
        startActivityAndFinish(RetrieveStepSecondActivity.newIntent(ctx))
    }
}
