/*
 * Builds a title bar, an account field and a send button in code. Send trims the typed account
 * and, if it is not empty, hands it to AddRemoteFamilyPresenter. The presenter answers through the
 * AddRemoteFamilyView methods below. It is attached before any view exists, so its view is this
 * activity from the start.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.client.main.user.presenter.AddRemoteFamilyPresenter
import app.client.main.user.view.contract.AddRemoteFamilyView
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.titlebar.TitleBar
import common.support.core.widget.toast.ToastUtils
import org.jetbrains.anko.dip

/**
 * Invites a family member who has an account of their own: the request goes to that account,
 * whose owner accepts or refuses it from their messages.
 */
class AddRemoteFamilyActivity : BaseActivity(), AddRemoteFamilyView {

    val presenter = AddRemoteFamilyPresenter()
    lateinit var accountEt: EditText

    override fun initViews() {
        presenter.attachView(this)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val bar = TitleBar(this)
        bar.setTitle(getString(R.string.MyViewController_addRemoteFamily))
        bar.setThemeColor(getThemeColor())
        bar.backBtn.setOnClickListener { finish() }
        titleBar = bar
        root.addView(bar)
        accountEt = EditText(this)
        accountEt.id = R.id.remote_family_account_et
        accountEt.setHint(R.string.remote_family_account_hint)
        accountEt.setSingleLine()
        root.addView(accountEt, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip(50)))
        val sendBtn = Button(this)
        sendBtn.id = R.id.remote_family_send_btn
        sendBtn.setText(R.string.remote_family_send)
        sendBtn.setBackgroundColor(getThemeColor())
        sendBtn.setOnClickListener { send() }
        root.addView(sendBtn, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip(48)))
        setContentView(root)
    }

    /**
     * An account made only of spaces trims to empty. It is refused with the field's own hint as
     * the toast, so nothing reaches the presenter.
     */
    fun send() {
        val account = accountEt.text.toString().trim()
        if (account.isEmpty()) {
            showToast(getString(R.string.remote_family_account_hint))
            return
        }
        presenter.addRemoteFamily(account)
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
     * Only this view callback does anything: the presenter's messages appear as toasts. The
     * loading, error and empty states show nothing.
     */
    override fun showToast(msg: String) {
        ToastUtils.show(this, msg)
    }

    companion object {
        @JvmStatic
        fun getCallIntent(context: Context): Intent = Intent(context, AddRemoteFamilyActivity::class.java)
    }
}
