/*
 * initData builds the fixed rows, has SystemModel.markGroups mark their groups and gives them to
 * the view. Each row pairs a string resource and a group constant with a lambda from context to
 * Intent. onItemClick runs a row's lambda with the view's context and has the view start the
 * result. logout deletes the push token, then asks the backend to end the session. Success and
 * failure both send the same local logout broadcast, so the app leaves the session whether or not
 * the server answered.
 */
package app.core.common.settings.mvp.system

import android.content.Intent
import app.core.main.push.FcmTokenManager
import app.scale.core.data.user.UserApi
import com.dravanex.runcobo.R
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.main.view.activity.FirstLanguageChooseActivity
import com.torravel.foreign.product.view.activity.ProductHomeActivity
import com.torravel.foreign.system.model.SystemModel
import com.torravel.foreign.system.view.activity.BodyCompositionActivity
import com.torravel.foreign.system.view.activity.DevicePassWordActivity
import com.torravel.foreign.system.view.activity.FitBitActivity
import com.torravel.foreign.user.view.activity.PersonGoalActivity
import com.torravel.foreign.system.view.activity.DeleteAccountActivity
import com.torravel.foreign.system.view.activity.GoogleFitActivity
import com.torravel.foreign.system.view.activity.SHealthActivity
import com.torravel.foreign.system.view.activity.SettingH5UrlActivity
import com.torravel.foreign.system.view.activity.SettingResistanceActivity
import com.torravel.foreign.system.view.activity.TermsActivity
import com.torravel.foreign.system.view.activity.ThemeColorActivity
import com.torravel.foreign.system.view.activity.ThirdAccountListActivity
import com.torravel.foreign.system.view.activity.UnitShiftSelectActivity
import com.torravel.foreign.system.view.activity.VoiceActivity
import com.torravel.foreign.system.view.activity.WeighRemindActivity
import com.torravel.foreign.user.view.activity.ChangePasswordActivity

/**
 * The settings hub: its rows, each opening its screen, and the logout, which drops the push
 * token, ends the session on the backend and has the app go back to its start.
 */
class SystemPresenter(view: SystemView) : BasePresenter<SystemView>(view) {

    /**
     * One UserApi per presenter; only logout uses it.
     */
    private val userApi = UserApi()

    override fun initData() {
        view.showSystemList(SystemModel.markGroups(rows()))
    }

    /**
     * Rows are built again on each call and listed group by group, in ascending order of the group
     * constants.
     */
    private fun rows(): List<SystemModel> = listOf(
        SystemModel(R.string.circumference_change_unit, GROUP_DISPLAY) { UnitShiftSelectActivity.createIntent(it) },
        SystemModel(R.string.ThemeColorViewController_title, GROUP_DISPLAY) { ThemeColorActivity.newIntent(it) },
        SystemModel(R.string.system_language, GROUP_DISPLAY) { FirstLanguageChooseActivity.newIntent(it) },
        SystemModel(R.string.change_password_title, GROUP_ACCOUNT) { ChangePasswordActivity.newIntent(it) },
        SystemModel(R.string.body_composition_title, GROUP_ACCOUNT) { BodyCompositionActivity.newIntent(it) },
        SystemModel(R.string.weigh_remind_title, GROUP_ACCOUNT) { WeighRemindActivity.newIntent(it) },
        SystemModel(R.string.device_password_title, GROUP_ACCOUNT) { DevicePassWordActivity.newIntent(it) },
        SystemModel(R.string.voice_title, GROUP_ACCOUNT) { VoiceActivity.newIntent(it) },
        SystemModel(R.string.SystemViewController_delete_account, GROUP_ACCOUNT) { DeleteAccountActivity.createIntent(it) },
        SystemModel(R.string.SystemViewController_terms, GROUP_ACCOUNT) { TermsActivity.newIntent(it) },
        SystemModel(R.string.third_account, GROUP_ACCOUNT) { ThirdAccountListActivity.newIntent(it) },
        SystemModel(R.string.person_goal_title, GROUP_ACCOUNT) { PersonGoalActivity.newIntent(it) },
        SystemModel(R.string.google_fit, GROUP_HEALTH) { GoogleFitActivity.createIntent(it) },
        SystemModel(R.string.samsung_health, GROUP_HEALTH) { SHealthActivity.intent(it) },
        SystemModel(R.string.fit_bit, GROUP_HEALTH) { FitBitActivity.newIntent(it) },
        SystemModel(R.string.product_home_title, GROUP_PRODUCT) { ProductHomeActivity.newIntent(it) },
        SystemModel(R.string.setting_resistance_title, GROUP_DEBUG) { SettingResistanceActivity.createIntent(it) },
        SystemModel(R.string.system_h5_url, GROUP_DEBUG) { SettingH5UrlActivity.newIntent(it) }
    )

    fun onItemClick(model: SystemModel) {
        // The view supplies both the context for the intent and the activity start.
        view.startActivity(model.intentFactory(view.ctx))
    }

    fun logout() {
        // The token is dropped before the logout request and regardless of its result; nothing
        // waits for it.
        FcmTokenManager.deleteFcmToken()
        userApi.logout().subscribe(object : BaseSubscriber<Any>(true) {
            override fun onNext(t: Any) {
                // The base handling runs first, then the broadcast tells the app to return to its
                // start.
                super.onNext(t)
                localBroadcastManager.sendBroadcast(Intent("kit_new_action_user_logout"))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A failed request broadcasts the same action, so a network error never leaves the
                // user signed in on the phone.
                localBroadcastManager.sendBroadcast(Intent("kit_new_action_user_logout"))
            }
        })
    }

    /**
     * The group values 0 to 4 are given to each row in rows(); rows sharing a value are listed
     * together.
     */
    companion object {
        const val GROUP_DISPLAY = 0
        const val GROUP_ACCOUNT = 1
        const val GROUP_HEALTH = 2
        const val GROUP_PRODUCT = 3
        const val GROUP_DEBUG = 4
    }
}
