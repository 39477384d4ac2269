/*
 * Edits one user profile and hands it to a presenter to save. handleIntent must run before
 * initViews, because it sets type and the lateinit user that initViews reads. Each picker changes
 * a field of user and calls showUser, which redraws every row from user. save moves the typed name
 * into user and passes it on; the outcome comes back through showCheckFailed or onUserSaved. For
 * the signed-in user, onUserSaved has MeasuredDataSavePresenter rebuild the newest measurement,
 * which returns through saveMeasuredData.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o.UserEditView
import com.dravanex.runcobo.R
import app.core.data.repository.measure.MeasuredDataRepository
import app.scale.core.measure.report.presenter.MeasuredDataSavePresenter
import app.scale.core.measure.report.view.ReportView
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.base.ui.contract.OnItemClickListener
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.widget.datapicker.BirthdayPickerHelper
import com.torravel.foreign.other.widget.datapicker.HeightPickerDialog
import app.common.base.setting.SettingControl
import app.common.base.util.unit.convert.UnitUtils
import com.torravel.foreign.other.widget.dialog.ChooseDialog
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.widget.AthleteDialog
import common.support.core.widget.toast.ToastUtils
import app.core.main.user.image.ImageProcessor
import app.core.modules.image.avatar.AvatarLoader
import com.torravel.foreign.other.image.PhotoHandler
import com.torravel.foreign.other.image.SelectPhotoTaskAdapter
import com.torravel.health.other.image.ImageUploader
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The profile screen: type 0 edits a user (the signed-in one unless a user id is given), type 1
 * adds a local family member. Name, gender, birthday, height, athlete mode and avatar are
 * checked and saved by UserEditPresenter, on the backend and then on the phone.
 */
class UserEditActivity : BaseActivity(), UserEditView, ReportView {

    /**
     * The view interfaces' context is this activity itself.
     */
    override val ctx: Context
        get() = this

    /**
     * Routes the view interface's startActivity to BaseActivity's implementation; the next
     * override does the same for startActivityAndFinish.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    override val resId: Int = R.layout.activity_user_edit

    /**
     * Each of these is built on first use: api in handleIntent, presenter in initViews, and
     * extraApi only when a user is deleted.
     */
    val api by lazy { ApiProvider.invoke() }
    val extraApi by lazy { ExtraApiProvider.invoke() }
    val presenter by lazy { UserEditPresenterProvider.invoke() }

    var type = TYPE_EDIT
    lateinit var user: UserModel

    lateinit var avatarIv: ImageView
    lateinit var nameEt: EditText
    lateinit var genderTv: TextView
    lateinit var birthdayTv: TextView
    lateinit var heightTv: TextView
    lateinit var athleteTv: TextView
    val photoHandler by lazy { PhotoHandler(this) }
    /** The avatar picked here and uploaded, shown from the phone until the screen closes. */
    var pickedAvatar: String? = null

    override fun handleIntent(intent: Intent) {
        // Only TYPE_ADD builds a new member. Any other value edits a user, though the delete
        // button needs exactly TYPE_EDIT.
        type = intent.getIntExtra(KEY_TYPE, TYPE_EDIT)
        val userId = intent.getLongExtra(KEY_USER_ID, 0L)
        user = if (type == TYPE_ADD) {
            // A new member: user type -1 has the backend create it, the repository store it as type 1.
            UserModel().also {
                it.userType = -1
                // The new member starts with the signed-in user's height and unit, or 0 when
                // nobody is signed in.
                it.height = UserManager.currentUser?.height ?: 0
                it.heightUnit = UserManager.currentUser?.heightUnit ?: 0
            }
        } else {
            (if (userId != 0L) api.getUser(userId) else UserManager.currentUser)?.clone() as? UserModel ?: UserModel()
        }
    }

    override fun initViews() {
        // Attached before any click can reach save.
        presenter.attachView(this)
        titleBar?.setTitle(getString(if (type == TYPE_ADD) R.string.user_edit_add_title else R.string.user_edit_title))
        avatarIv = findViewById(R.id.user_edit_avatar_iv)
        nameEt = findViewById(R.id.user_edit_name_et)
        genderTv = findViewById(R.id.user_edit_gender_tv)
        birthdayTv = findViewById(R.id.user_edit_birthday_tv)
        heightTv = findViewById(R.id.user_edit_height_tv)
        athleteTv = findViewById(R.id.user_edit_athlete_tv)
        nameEt.setText(user.getDisplayName())
        genderTv.setOnClickListener { chooseGender() }
        birthdayTv.setOnClickListener {
            BirthdayPickerHelper.showBirthdayPicker(this, user.birthday, birthdayTv, user, getThemeColor(),
                supportFragmentManager, false, TAG)
        }
        heightTv.setOnClickListener { chooseHeight() }
        avatarIv.setOnClickListener { pickAvatar() }
        athleteTv.setOnClickListener { onAthleteClick() }
        findViewById<Button>(R.id.user_edit_save_btn).setOnClickListener { save() }
        val deleteBtn = findViewById<Button>(R.id.user_edit_delete_btn)
        // Delete shows only when editing a user whose type is not 0 and who has a server id. save
        // treats type 0 as the account holder, and a user with server id 0 is never offered
        // delete.
        if (type == TYPE_EDIT && user.userType != 0 && user.serverId != 0L) {
            deleteBtn.visibility = View.VISIBLE
            deleteBtn.setOnClickListener { deleteUser() }
        }
        showUser()
    }

    override fun initThemeColor() {
        titleBar?.setThemeColor(getThemeColor())
        findViewById<Button>(R.id.user_edit_save_btn).setBackgroundColor(getThemeColor())
    }

    fun showUser() {
        // A freshly uploaded avatar is drawn from its local file; otherwise the user draws its own
        // avatar.
        pickedAvatar?.let { AvatarLoader.loadAvatar(avatarIv, it) } ?: user.displayAvatar(avatarIv)
        // Gender 1 reads as male and any other value as female, matching chooseGender's mapping.
        genderTv.text = getString(R.string.user_edit_gender, getString(if (user.gender == 1) R.string.user_edit_male else R.string.user_edit_female))
        // The birthday uses the date_format_day pattern with Locale.US; no birthday leaves the
        // value empty.
        birthdayTv.text = getString(R.string.user_edit_birthday, user.birthday?.let { SimpleDateFormat(getString(R.string.date_format_day), Locale.US).format(it) } ?: "")
        // A height of 0 or less shows an empty value.
        heightTv.text = getString(R.string.user_edit_height, if (user.height > 0) user.getHeightText() else "")
        // personType 1 is athlete mode on; any other value is off.
        athleteTv.text = getString(R.string.user_edit_athlete, getString(if (user.personType == 1) R.string.user_edit_on else R.string.user_edit_off))
    }

    fun chooseGender() {
        // The list shows male first, so position 0 sets gender 1 and position 1 sets 0.
        ChooseDialog.Builder()
            .items(arrayOf<CharSequence>(getString(R.string.user_edit_male), getString(R.string.user_edit_female)))
            .itemClickListener(OnItemClickListener<CharSequence> { position, _ ->
                user.gender = if (position == 0) 1 else 0
                showUser()
            })
            .context(this).build().show()
    }

    /**
     * One photo from the album, made ready and uploaded as the register flow does its avatar
     * (RegisterPresenter); its address becomes the user's avatar, saved with the profile.
     */
    fun pickAvatar() {
        photoHandler.beginSelectPhoto(object : SelectPhotoTaskAdapter.CommonSelectPhotoTaskAdapter(this) {
            override fun onFinish() {
                // Only the first picked file is used, and an empty pick does nothing.
                // ImageProcessor's output path is what gets uploaded.
                filenames.firstOrNull()?.let { picked -> ImageProcessor.process(this@UserEditActivity, picked) { uploadAvatar(it) } }
            }
        })
    }

    fun uploadAvatar(path: String) {
        val uploader = ImageUploader("yolanda-oversea-user-avatar")
        uploader.setFilePath(path)
        uploader.upload().subscribe(object : com.torravel.foreign.base.BaseSubscriber<String>(true) {
            override fun onNext(t: String) {
                // user.avatar takes the returned address, which is saved with the profile, while
                // pickedAvatar keeps the local path for drawing.
                user.avatar = t
                pickedAvatar = path
                showUser()
            }

            override fun onError(e: Throwable) {
                // On failure, user.avatar and the shown avatar stay as they were.
                showToast(getString(R.string.network_bad))
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The album's result has to be passed to photoHandler to reach onFinish in pickAvatar.
        photoHandler.onActivityResult(requestCode, resultCode, data)
    }

    /** The height, in cm or in feet and inches as the length unit set; kept in cm. */
    fun chooseHeight() {
        // Metric only when the setting is exactly "cm"; any other value opens the picker in feet
        // and inches.
        val metric = SettingControl.getInstance().lengthUnit == "cm"
        // With no height yet, the picker starts at 170 cm, and the feet-and-inches default comes
        // from that same value.
        val cm = if (user.height > 0) user.height else 170
        val feetInches = UnitUtils.cmToFootInch(cm)
        // In metric, the listener's first value is cm. Otherwise first and last are feet and
        // inches, converted to cm and rounded to a whole number, so user.height always stays in
        // cm.
        HeightPickerDialog.Builder().setUnit(if (metric) "cm" else "inch").setDefaultHeight(cm)
            .setDefaultFootInch(feetInches[0], feetInches[1])
            .setListener { first, last ->
                user.height = if (metric) first else UnitUtils.roundToInt(UnitUtils.footInchToCm(first, last))
                showUser()
            }
            .context(this).themeColor(getThemeColor()).build().show()
    }

    /** Athlete mode goes on only once the user confirms they meet its criteria; off at once. */
    fun onAthleteClick() {
        if (user.personType == 1) {
            user.personType = 0
            showUser()
            return
        }
        AthleteDialog.Builder().themeColor(getThemeColor()).listener(object : AthleteDialog.Listener {
            override fun onConfirm() {
                user.personType = 1
                showUser()
            }

            // Cancelling leaves athlete mode off.
            override fun onCancel() {
            }
        }).create(this).show()
    }

    fun save() {
        val name = nameEt.text.toString().trim()
        // The name goes to accountName for user type 0 and to nickName for any other type,
        // including the -1 of a new member.
        if (user.userType == 0) user.accountName = name else user.nickName = name
        presenter.save(user)
    }

    fun deleteUser() {
        // Only a successful delete sets RESULT_OK and closes the screen.
        extraApi.deleteUser(user).subscribe(object : com.torravel.foreign.base.BaseSubscriber<Any>(true) {
            override fun onNext(t: Any) {
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    override fun showCheckFailed(messageRes: Int) {
        showToast(getString(messageRes))
    }

    /**
     * The rebuild runs only when the saved user's server id matches the signed-in user's id; the
     * screen closes with RESULT_OK either way.
     */
    override fun onUserSaved(user: UserModel) {
        // the signed-in user's newest measurement is worked out again for the new profile
        if (user.serverId == UserManager.userId) MeasuredDataSavePresenter(this).saveScaleData()
        setResult(RESULT_OK)
        finish()
    }

    /** Keeps the rebuilt measurement in place of the stored one of the same time. */
    override fun saveMeasuredData(measuredDataModel: MeasuredDataModel) {
        // A stored record with the same user id and time stamp lends its localId, so the save
        // targets that record. Without a match, the model keeps its own localId.
        MeasuredDataRepository.findByTimestamp(measuredDataModel.userId, measuredDataModel.timeStamp)?.let {
            measuredDataModel.localId = it.localId
        }
        MeasuredDataRepository.save(measuredDataModel)
    }

    /**
     * The report view's loading, error and empty states draw nothing on this screen.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    override fun showEmpty() {
    }

    override fun showToast(msg: String) {
        ToastUtils.show(this, msg)
    }

    companion object {
        /**
         * Passed to the birthday picker as its tag.
         */
        const val TAG = "UserEditActivity"
        const val TYPE_EDIT = 0
        const val TYPE_ADD = 1
        const val KEY_TYPE = "key_user_edit_type"
        const val KEY_USER_ID = "key_user_id"

        /**
         * No user id is set, so editing opens the signed-in user.
         */
        @JvmStatic
        fun getCallIntent(context: Context, type: Int): Intent =
            Intent(context, UserEditActivity::class.java).putExtra(KEY_TYPE, type)

        @JvmStatic
        fun newIntent(context: Context, type: Int): Intent = getCallIntent(context, type)

        /** Edits the user of that server id. */
        @JvmStatic
        fun editIntent(context: Context, userId: Long): Intent =
            getCallIntent(context, TYPE_EDIT).putExtra(KEY_USER_ID, userId)
    }
}
