/*
 * Shows a statement screen that the user must tick before going on without an account. Tapping the
 * check layout flips the haveRead flag and swaps the tick icon. The confirm button reads that flag
 * and saves the tourist-entry preference. It then opens registration, or, when the repository
 * returns a tourist user, makes that user current and restarts into the main screen. Both paths
 * clear the session holder and start the wrist service before navigating.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.user.model.UserManager as UserStore
import com.dravanex.runcobo.R
import app.health.core.wrist.service.WristServiceHelper as ServiceLauncher
import core.common.lib.user.account.identity.UserIdentity
import com.torravel.foreign.user.model.UserModel
import app.scale.data.core.user.repository.UserRepository
import core.common.lib.util.session.SessionHolder
import app.library.base.domain.util.sp.SpHelper
import app.common.ui.util.drawable.DrawableUtils as ThemeUtils
import core.common.lib.widget.dialog.InfoDialogBuilder
import com.torravel.foreign.base.view.activity.BaseActivity

class GdprDescActivity : BaseActivity() {

    /**
     * The check layout flips this flag and the confirm button reads it. It starts false, so a
     * first confirm tap with no tick shows the reminder dialog.
     */
    private var haveRead = false

    /** The tourist has no account to sign in with. */
    override val needLogin: Boolean = false

    private val mUserRepository by lazy { UserRepository() }

    override fun initViews() {
        val readIv = findViewById<ImageView>(R.id.readIv)
        findViewById<LinearLayout>(R.id.check_layout).setOnClickListener {
            haveRead = !haveRead
            if (haveRead) {
                // The checked icon is tinted with the theme colour, the same colour used for the
                // confirm button background below.
                readIv.setImageDrawable(ThemeUtils.getTintedDrawable(this, getThemeColor(), R.drawable.new_check))
            } else {
                readIv.setImageDrawable(resources.getDrawable(R.drawable.new_uncheck))
            }
        }

        val confirmBtn: Button = findViewById(R.id.confirmBtn)
        confirmBtn.background = ThemeUtils.getButtonBackground(getThemeColor())
        confirmBtn.setOnClickListener {
            if (haveRead) {
                // The statement read, the app is used as a tourist (AppMode offline).
                SpHelper.put("key_is_tourist_enter", true, 0L, 1)
                // Without a stored tourist account the user has to register first
                val user = mUserRepository.getTourist()
                if (user == null) {
                    startRegister()
                } else {
                    startMain(user)
                }
            } else {
                // While the statement is unread, nothing is stored and no screen opens; only a
                // one-button reminder dialog is shown.
                val infoDialogBuilder = InfoDialogBuilder(this, true)
                infoDialogBuilder.setMessage(getString(R.string.please_read_the_above_statement), null)
                infoDialogBuilder.setButtonText(getString(R.string.sure))
                infoDialogBuilder.show(true)
            }
        }
    }

    override val resId: Int
        get() = R.layout.activity_gdpr_desc

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, GdprDescActivity::class.java)
        }
    }

    /**
     * Resets the user store and identity, then replaces the repository's current user with the
     * tourist, so the main screen opens with only that user set.
     */
    private fun startMain(user: UserModel) {
        UserStore.reset()
        UserIdentity.setUserId("")
        mUserRepository.clearCurrentUser()
        mUserRepository.setCurrentUser(user)
        SessionHolder.setCurrent(null)
        ServiceLauncher.start(this)
        val intent = MainActivity.createLoginIntent(this, true)
        // Main becomes the root of a fresh task
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * Unlike startMain, this leaves the user store, identity and repository untouched and sets no
     * task flags on the register intent.
     */
    private fun startRegister() {
        SessionHolder.setCurrent(null)
        ServiceLauncher.start(this)
        startActivity(RegisterActivity.createAgreeIntent(this, false, 1))
    }
}
