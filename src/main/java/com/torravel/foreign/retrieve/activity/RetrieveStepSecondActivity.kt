/*
 * Collects gender, birthday and height, rejects an implausible height, and stores all three as
 * persistent strings before handing them to the presenter as step 1. When the view is told to move
 * on, goToNextStep opens the third step and closes this one. Nothing is stored or sent while the
 * height check fails.
 */
package com.torravel.foreign.retrieve.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RadioGroup
import app.common.ui.util.drawable.DrawableUtils
import app.core.feature.retrieve.mvp.RetrieveParam
import app.core.feature.retrieve.mvp.RetrievePresenter
import app.core.feature.retrieve.mvp.RetrieveView
import app.library.base.domain.util.sp.SpHelper
import com.app.base.common.utils.date.DateUtils
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import library.core.common.ui.toast.ToastUtil
import java.util.Calendar

/**
 * The second account-recovery step: the account's gender, birthday and height (cm), stored for
 * the last step and checked by the backend with the account the first step named (step 1).
 */
class RetrieveStepSecondActivity : BaseActivity(), RetrieveView {
    /**
     * Opens without a signed-in account.
     */
    override val needLogin: Boolean = false

    val present = RetrievePresenter(this)

    override val resId: Int
        get() = R.layout.retrieve_step2_activity

    override val ctx: Context
        get() = this

    override fun initViews() {
        titleBar!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_second))
        val birthday = findViewById<DatePicker>(R.id.birthdayDp)
        // A birthday can't be later than now; the picker starts on 1 January 1990.
        birthday.maxDate = System.currentTimeMillis()
        birthday.updateDate(1990, Calendar.JANUARY, 1)
        findViewById<Button>(R.id.retrieve_step2_btn).setOnClickListener {
            val height = findViewById<EditText>(R.id.heightEt).text.toString().toIntOrNull()
            // Accepts 40 to 250 inclusive: "40" passes, while "39", "251", an empty field or "abc"
            // show the error toast and nothing is stored or sent.
            if (height == null || height < 40 || height > 250) {
                ToastUtil.showToast(this, getString(R.string.RegisterViewController_heightIsError))
                return@setOnClickListener
            }
            // The female button gives "0"; the male button, or no choice at all, gives "1".
            val gender = if (findViewById<RadioGroup>(R.id.genderRg).checkedRadioButtonId == R.id.femaleRb) "0" else "1"
            // clear() zeroes the time fields, so the date is midnight of the picked day;
            // DatePicker and Calendar both count months from 0.
            val date = Calendar.getInstance().apply { clear(); set(birthday.year, birthday.month, birthday.dayOfMonth) }.time
            // Below, each key is stored upper-cased after "KEY_USER_", e.g. "height" as
            // KEY_USER_HEIGHT.
            val params = listOf(
                RetrieveParam("gender", gender),
                RetrieveParam("birthday", DateUtils.formatDate(date)),
                RetrieveParam("height", height.toString())
            )
            // kept in the persistent file, where the last step reads them back
            params.forEach { SpHelper.putString("KEY_USER_" + it.key.uppercase(), it.value, 0L, 1) }
            // Runs after the values are stored, so they are already saved by the time the last
            // step opens.
            present.submitStep(1, params)
        }
    }

    override fun initBackground() {
        findViewById<Button>(R.id.retrieve_step2_btn).background = DrawableUtils.getDrawables(getThemeColor())
    }

    override fun goToNextStep() {
        // Replaces this screen, so going back from step three skips it.
        startActivityAndFinish(RetrieveStepThirdActivity.createIntent(this))
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, RetrieveStepSecondActivity::class.java)
        }
    }
}
