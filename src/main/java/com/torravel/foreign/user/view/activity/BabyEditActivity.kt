/*
 * Builds the form in code and loads the baby in handleIntent; showBaby fills the fields. Gender
 * and birthday are edited in place on the baby object, while the name is read only on save. Save
 * checks the name and birthday, then uploads through UserManager.editorBaby and closes with
 * RESULT_OK. A new baby's upload first waits for GenderDialog's confirm.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.core.lib.user.manager.UserManager
import com.dravanex.runcobo.R
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.ui.contract.OnItemClickListener
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.widget.datapicker.BirthdayPickerHelper
import com.torravel.foreign.other.widget.dialog.ChooseDialog
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.widget.GenderDialog
import common.support.core.widget.toast.ToastUtils
import org.jetbrains.anko.dip
import java.util.Date

/**
 * A baby's profile (a family member of category 1): name, gender and a birthday within the last
 * three years. Type 0 adds a baby (its gender confirmed first, as it cannot change later), an
 * edit intent changes one; both are saved on the backend and then on the phone.
 */
class BabyEditActivity : BaseActivity() {

    val api = UserManager()
    lateinit var baby: UserModel
    /**
     * True when no stored user was found for the intent's id. It decides whether gender can be
     * picked and whether save asks for confirmation.
     */
    var isNew = true

    lateinit var nameEt: EditText
    lateinit var genderTv: TextView
    lateinit var birthdayTv: TextView

    override fun handleIntent(intent: Intent) {
        val userId = intent.getLongExtra(UserEditActivity.KEY_USER_ID, 0L)
        // An id of 0 (no extra) skips the lookup. An id getUser does not find also leaves stored
        // null, so both open an empty form.
        val stored = if (userId != 0L) api.getUser(userId) else null
        isNew = stored == null
        // A new baby starts with userType -1 and categoryType 1, the values editorBaby then
        // receives for it.
        baby = stored ?: UserModel().also {
            it.userType = -1
            it.categoryType = 1
        }
    }

    override fun initViews() {
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val bar = TitleBar(this)
        bar.setTitle(getString(R.string.baby_user))
        bar.setThemeColor(getThemeColor())
        bar.backBtn.setOnClickListener { finish() }
        titleBar = bar
        root.addView(bar)
        nameEt = EditText(this)
        nameEt.id = R.id.baby_edit_name_et
        nameEt.setHint(R.string.user_edit_name)
        nameEt.setText(baby.nickName)
        root.addView(nameEt, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip(50)))
        genderTv = row(root, R.id.baby_edit_gender_tv)
        birthdayTv = row(root, R.id.baby_edit_birthday_tv)
        // Only a new baby gets a gender listener. An edited baby shows its gender, but the row
        // ignores taps.
        if (isNew) genderTv.setOnClickListener { chooseGender() }
        birthdayTv.setOnClickListener {
            // save reads baby.birthday, not the text of birthdayTv, so the chosen date must end up
            // on the baby object.
            BirthdayPickerHelper.showBirthdayPicker(this, baby.birthday, birthdayTv, baby, getThemeColor(),
                supportFragmentManager, true, "BabyEditActivity")
        }
        val saveBtn = Button(this)
        saveBtn.id = R.id.baby_edit_save_btn
        saveBtn.setText(R.string.user_edit_save)
        saveBtn.setBackgroundColor(getThemeColor())
        saveBtn.setOnClickListener { save() }
        root.addView(saveBtn, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip(48)))
        setContentView(root)
        // Called only after the views exist, because showBaby writes into genderTv and birthdayTv.
        showBaby()
    }

    private fun row(root: LinearLayout, id: Int): TextView {
        val tv = TextView(this)
        tv.id = id
        tv.textSize = 15f
        tv.setPadding(dip(16), 0, 0, 0)
        tv.gravity = android.view.Gravity.CENTER_VERTICAL
        root.addView(tv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip(50)))
        return tv
    }

    fun showBaby() {
        // Gender 1 is shown as male; every other value is shown as female.
        genderTv.text = getString(R.string.user_edit_gender, getString(if (baby.gender == 1) R.string.user_edit_male else R.string.user_edit_female))
        birthdayTv.text = getString(R.string.user_edit_birthday, baby.getBirthdayText(this) ?: "")
    }

    fun chooseGender() {
        ChooseDialog.Builder()
            .items(arrayOf<CharSequence>(getString(R.string.user_edit_male), getString(R.string.user_edit_female)))
            .itemClickListener(OnItemClickListener<CharSequence> { position, _ ->
                baby.gender = if (position == 0) 1 else 0
                // The click maps position 0 to gender 1 and position 1 to 0, the mapping showBaby
                // reads back. Redrawing here shows the new choice at once.
                showBaby()
            })
            .context(this).build().show()
    }

    fun save() {
        // The trimmed name is written to the baby before the check, so a name of only spaces
        // becomes empty and is refused.
        baby.nickName = nameEt.text.toString().trim()
        if (baby.nickName.isEmpty()) {
            showToast(getString(R.string.user_edit_name_empty))
            return
        }
        // A birthday that is unset or later than now is refused; a date earlier today passes.
        if (baby.birthday == null || baby.birthday.after(Date())) {
            showToast(getString(R.string.user_edit_birthday_invalid))
            return
        }
        // An edited baby is uploaded at once; only a new one goes through the confirm dialog
        // below.
        if (!isNew) {
            upload()
            return
        }
        // A new baby's gender cannot be changed afterwards, so it is confirmed first.
        GenderDialog(this).show(getThemeColor(), baby.gender, object : GenderDialog.GenderListener {
            // Cancelling uploads nothing and leaves the form open for another try.
            override fun onCancel() {
            }

            override fun onConfirm() {
                upload()
            }
        })
    }

    private fun upload() {
        // setResult is called only in onNext, so the caller gets RESULT_OK only after the backend
        // returns the saved baby.
        api.editorBaby(baby).subscribe(object : BaseSubscriber<UserModel>(true) {
            override fun onNext(t: UserModel) {
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    override fun showToast(message: String) {
        ToastUtils.show(this, message)
    }

    companion object {
        /**
         * The type goes in under KEY_TYPE, but handleIntent reads only KEY_USER_ID. A call with
         * only a type therefore opens a new baby.
         */
        fun getCallIntent(context: Context, type: Int): Intent =
            Intent(context, BabyEditActivity::class.java).putExtra(UserEditActivity.KEY_TYPE, type)

        /**
         * Type 1 plus the user id; the id is what makes the screen load and edit that baby.
         */
        fun editIntent(context: Context, userId: Long): Intent =
            getCallIntent(context, 1).putExtra(UserEditActivity.KEY_USER_ID, userId)

        fun newIntent(context: Context, userId: Long): Intent = editIntent(context, userId)
    }
}
