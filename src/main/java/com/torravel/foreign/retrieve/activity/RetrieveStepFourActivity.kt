/*
 * Runs the final account-recovery screen, where the user types a new password twice. initViews
 * masks both fields and sets themed eye icons, and initData themes the submit button. onClick
 * checks the input in a fixed order and only then sends the password to RetrievePresenter, which
 * reports back through the RetrieveView members below (ctx, startIntent, goToLogin). Each
 * visibility flag must stay in step with its field's transformation method and its icon, because
 * onClick reads the flag to decide which way to switch.
 */
package com.torravel.foreign.retrieve.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View

import app.library.base.domain.util.sp.SpHelper
import core.common.module.data.util.text.StringHelper as PasswordChecker
import app.lib.core.retrieve.mvp.RetrievePresenter
import app.lib.core.retrieve.mvp.RetrieveView
import app.common.ui.util.drawable.DrawableUtils
import library.core.common.ui.toast.ToastUtil as ToastUtils
import com.torravel.foreign.base.view.activity.BaseActivity

import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.user.view.activity.LoginActivity
import com.dravanex.runcobo.R

import kotlinx.android.synthetic.main.retrieve_step4_activity.*

class RetrieveStepFourActivity : BaseActivity(), View.OnClickListener, RetrieveView {
    override val needLogin: Boolean = false
    // The presenter gets this activity as its view, so its callbacks arrive at startIntent and
    // goToLogin here.
    val present: RetrievePresenter = RetrievePresenter(this)

    // False means the field is masked and shows the closed-eye icon; onClick flips it only after
    // swapping the icon and the transformation.
    private var isVisiblePw = false                        //密码眼睛的睁开闭合开关
    private var isVisibleConfirmPw = false                        //密码眼睛的睁开闭合开关

    override val resId: Int
        get() = R.layout.retrieve_step4_activity

    // Loads the drawable and recolors it with the theme color
    private fun getThemeBitmap(drawableRes: Int): Bitmap? {
        // Decodes the resource again on every call, so each eye toggle decodes and recolors a
        // fresh bitmap.
        val bitmap = BitmapFactory.decodeResource(resources, drawableRes)
        return ImageUtils.replaceColorPix(themeColor, bitmap)
    }

    override fun initViews() {
        passwordEt.transformationMethod = PasswordTransformationMethod.getInstance()

        titleBar!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_fourth))

        retrieve_step4_btn.setOnClickListener(this)

        passwordImg.setOnClickListener(this)
        // Icon, transformation and flag are set together so the first tap in onClick starts from a
        // known masked state.
        passwordImg.setImageBitmap(getThemeBitmap(R.drawable.password_close))
        passwordEt.transformationMethod = PasswordTransformationMethod.getInstance()
        isVisiblePw = false

        confirmPasswordImg.setOnClickListener(this)
        confirmPasswordImg.setImageBitmap(getThemeBitmap(R.drawable.password_close))
        confirmPasswordEt.transformationMethod = PasswordTransformationMethod.getInstance()
        isVisibleConfirmPw = false
    }

    override fun initData() {
        val button = retrieve_step4_btn
        // The pressed and normal background selector is built from themeColor, so the button
        // matches the recolored eye icons.
        button.setBackground(DrawableUtils.getBackgroundSelector(themeColor))
    }

    override fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            R.id.retrieve_step4_btn -> {
                val pw = passwordEt.text.toString()
                val confirmPw = confirmPasswordEt.text.toString()

                // Only the first failing check shows its toast. For example, "abc" and "abd" stop
                // at the mismatch check, and the strength check never runs.
                if (TextUtils.isEmpty(pw)) {
                    ToastUtils.showToast(ctx, getString(R.string.RegisterViewController_passwordIsEmpty))
                    return
                } else if (TextUtils.isEmpty(confirmPw)) {
                    ToastUtils.showToast(ctx, getString(R.string.RegisterViewController_confirmPasswordIsEmpty))
                    return
                } else if (pw != confirmPw) {
                    ToastUtils.showToast(ctx, getString(R.string.RegisterViewController_passwordIsSame))
                    return
                } else if (!PasswordChecker.isValidPassword(pw)) {
                    ToastUtils.showToast(ctx, getString(R.string.register_password))
                    return
                }
                // Only the first field is sent, under the key "password", and 3 is the step index
                // this screen passes to the presenter.
                present.submitStep(step = 3, params = mapOf("password" to pw))
            }

            R.id.passwordImg -> {
                // Visible switches to masked with the closed eye, and masked switches to plain
                // text with the open eye.
                if (isVisiblePw) {
                    passwordImg.setImageBitmap(getThemeBitmap(R.drawable.password_close))
                    passwordEt.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    passwordImg.setImageBitmap(getThemeBitmap(R.drawable.password_open))
                    passwordEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                isVisiblePw = !isVisiblePw

                //保持输入框在末尾位置
                passwordEt.setSelection(passwordEt.text.toString().length)
            }
            R.id.confirmPasswordImg -> {
                if (isVisibleConfirmPw) {
                    confirmPasswordImg.setImageBitmap(getThemeBitmap(R.drawable.password_close))
                    confirmPasswordEt.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    confirmPasswordImg.setImageBitmap(getThemeBitmap(R.drawable.password_open))
                    confirmPasswordEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                isVisibleConfirmPw = !isVisibleConfirmPw

                //保持输入框在末尾位置
                confirmPasswordEt.setSelection(confirmPasswordEt.text.toString().length)
            }
            else -> Log.d("StepSecond", "null")
        }
    }

    // Returns the base activity's context, which is used for the toasts and by the presenter.
    override val ctx: Context
        get() = context

    override fun startIntent(intent: Intent) {
        startActivity(intent)
    }

    // Stores an empty string under "KEY_ACCOUNT_PSD" before leaving for login.
    override fun goToLogin() {
        SpHelper.instance.putValue("KEY_ACCOUNT_PSD", "", 0L, 1)
        // This screen is finished rather than kept, so Back from login does not return to it.
        startActivityAndFinish(Intent(this, LoginActivity::class.java))
    }

    companion object {
        /**
         * Lets Java callers use RetrieveStepFourActivity.newIntent without going through
         * Companion.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, RetrieveStepFourActivity::class.java)
        }
    }
}
