/*
 * Builds three masked password fields and a save button in code. save checks the fields locally
 * and only then calls ChangePasswordPresenter.changePassword with the old and new password. The
 * outcome comes back through the IChangePasswordView methods, of which only showToast shows
 * anything.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.core.feature.user.view.contract.IChangePasswordView
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o.ChangePasswordPresenter
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.titlebar.TitleBar
import common.support.core.widget.toast.ToastUtils
import org.jetbrains.anko.dip

/**
 * The signed-in account's new password: the old one, the new one twice (they must match and
 * not be empty); ChangePasswordPresenter sends it and closes the screen once it is changed.
 */
class ChangePasswordActivity : BaseActivity(), IChangePasswordView {

    val presenter = ChangePasswordPresenter()
    lateinit var oldEt: EditText
    lateinit var newEt: EditText
    lateinit var confirmEt: EditText

    override fun initViews() {
        presenter.attachView(this)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val bar = TitleBar(this)
        bar.setTitle(getString(R.string.change_password_title))
        bar.setThemeColor(getThemeColor())
        bar.backBtn.setOnClickListener { finish() }
        titleBar = bar
        root.addView(bar)
        oldEt = field(root, R.id.change_password_old_et, R.string.change_password_old)
        newEt = field(root, R.id.change_password_new_et, R.string.change_password_new)
        confirmEt = field(root, R.id.change_password_confirm_et, R.string.change_password_confirm)
        val saveBtn = Button(this)
        saveBtn.id = R.id.change_password_save_btn
        saveBtn.setText(R.string.user_edit_save)
        saveBtn.setBackgroundColor(getThemeColor())
        saveBtn.setOnClickListener { save() }
        root.addView(saveBtn, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip(48)))
        setContentView(root)
    }

    private fun field(root: LinearLayout, id: Int, hint: Int): EditText {
        val et = EditText(this)
        et.id = id
        et.setHint(hint)
        // TEXT_VARIATION_PASSWORD hides the typed characters; the same helper builds all three
        // fields.
        et.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        root.addView(et, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip(50)))
        return et
    }

    fun save() {
        // Passwords are not trimmed, so leading or trailing spaces count as characters.
        val newPassword = newEt.text.toString()
        // The checks run in order and the first failure wins. An empty old or new password shows
        // the empty message even if the confirmation differs. With old "a", new "b" and confirm
        // "c", the mismatch message shows. The request is sent only when new and confirm are
        // equal.
        when {
            oldEt.text.isEmpty() || newPassword.isEmpty() -> showToast(getString(R.string.change_password_empty))
            newPassword != confirmEt.text.toString() -> showToast(getString(R.string.change_password_mismatch))
            else -> presenter.changePassword(oldEt.text.toString(), newPassword)
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    override fun showEmpty() {
    }

    /**
     * Messages from the presenter and from the local checks both appear as toasts.
     */
    override fun showToast(msg: String) {
        ToastUtils.show(this, msg)
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, ChangePasswordActivity::class.java)
    }
}
