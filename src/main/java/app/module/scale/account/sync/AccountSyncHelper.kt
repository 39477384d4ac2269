package app.module.scale.account.sync

import android.content.Context
import alnobex.client.module.core.setting.UserSetting
import app.client.domain.core.common.network.UrlConstants
import app.core.common.base.util.log.LogUtils
import app.library.base.domain.remote.http.ApiClient
import app.library.base.domain.remote.http.RequestParams
import app.library.base.domain.util.sp.SpHelper
import app.scale.data.core.user.repository.UserRepository
import com.google.gson.Gson
import com.torravel.foreign.user.model.User
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Brings the master user's account from the server to the phone: the profile with its goals
 * (the session sign-in answer, kept as a sign-in keeps it, which replaces the account's users on
 * the phone), then the account's members, babies and remote members (users/get_all_users, kept as
 * UserRepository.saveUsers keeps them), and the user's settings (UserSetting rows, kept under their
 * names for that user).
 */
object AccountSyncHelper {
    private const val TAG = "AccountSyncHelper"
    private val SETTINGS_URL = UrlConstants.API_URL + "user_settings/list_user_settings.json"

    fun syncUserData(serverId: Long, context: Context) {
        // a tourist has no session, and no account on the server to bring
        if (SpHelper.getString(User.KEY_TOKEN, "").isEmpty()) return
        val users = UserRepository()
        users.fetchUserBySession(SpHelper.getString(User.KEY_TOKEN, ""))
            .flatMap { users.fetchNotices() }
            .subscribeOn(Schedulers.io())
            .subscribe({ LogUtils.d(TAG, "user $serverId synced") }, { LogUtils.e(TAG, "user sync failed: ${it.message}") })
    }

    fun syncUserSettings(serverId: Long, context: Context) {
        Observable.fromCallable { ApiClient.getInstance().post(SETTINGS_URL, RequestParams().put("user_id", serverId)) }
            .map { answer ->
                val settings = answer.getAsJsonArray("user_settings_ary")
                settings?.forEach {
                    val setting = Gson().fromJson(it, UserSetting::class.java)
                    SpHelper.put(setting.name, setting.value, serverId, 1)
                }
                settings?.size() ?: 0
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ LogUtils.d(TAG, "settings of $serverId: $it") }, { LogUtils.e(TAG, "settings sync failed: ${it.message}") })
    }
}
