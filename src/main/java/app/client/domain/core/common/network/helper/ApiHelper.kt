/*
 * Serializes objects through one shared Gson instance and sorts request URLs using two fixed
 * lists. Both lists are built from UrlConstants prefixes when the object is first used. Lookups
 * compare whole strings, so a URL with a query string, another prefix or an extra slash counts as
 * absent.
 */
package app.client.domain.core.common.network.helper

import com.google.gson.Gson
import com.google.gson.JsonObject

import app.client.domain.core.common.network.UrlConstants

object ApiHelper {

    /**
     * Created on the first toJson or fromJson call and reused after that.
     */
    private val gson: Gson by lazy { Gson() }

    /**
     * Full URLs checked by isNotApiUrl; some entries end in .json and some do not, and a lookup
     * must match the entry exactly.
     */
    val urlArray: Array<String> = arrayOf(UrlConstants.API_URL + "apps/check_app_revision.json",
            UrlConstants.SERVER_URL + "feedbacks/user_feedback.json",
            UrlConstants.SERVER_URL + "users/agree_or_not.json",
            UrlConstants.API_URL + "devices/list_lastest_model.json",
            UrlConstants.UPLOAD_SERVER_URL + "/api/api/get_qiniu_uptoken.json",
            UrlConstants.SERVER_URL + "commons/save_errors.json",
            UrlConstants.API_URL + "commons/show_method.json",
            UrlConstants.API_URL + "bluetooth_logs/create_bluetooth_log"
    )

    /**
     * Full URLs that isNotNeedLoginUrl accepts without a signed-in user; the feedback and
     * upload-token URLs are also in urlArray.
     */
    val NotNeedLoginUrlArray: Array<String> = arrayOf(
            UrlConstants.SERVER_URL + "users/session_sign_in.json",
            UrlConstants.SERVER_URL + "users/sign_in.json",
            UrlConstants.SERVER_URL + "users/sign_up.json",
            UrlConstants.SERVER_URL + "users/sign_up_for_third.json",
            UrlConstants.SERVER_URL + "feedbacks/user_feedback.json",
            UrlConstants.SERVER_URL + "users/send_code.json",
            UrlConstants.SERVER_URL + "users/validate_code.json",
            UrlConstants.SERVER_URL + "users/reset_password.json",
            UrlConstants.SERVER_URL + "users/validate_account.json",
            UrlConstants.SERVER_URL + "users/validate_user_column.json",
            UrlConstants.UPLOAD_SERVER_URL + "/api/api/get_qiniu_uptoken.json",
            UrlConstants.API_URL + "fcm_tokens/delete_fcm_token",
            UrlConstants.API_URL + "third_accounts/check_third_account_status",
            UrlConstants.API_URL + "third_accounts/bind_email",
            UrlConstants.API_URL + "third_accounts/sign_in_for_third_account",
            UrlConstants.API_URL + "third_accounts/sign_up_for_third_account",
            UrlConstants.API_URL + "third_accounts/check_email_present"
    )

    fun toJson(obj: Any): String = gson.toJson(obj)

    /**
     * Maps an already parsed JsonObject tree onto clz instead of raw text.
     */
    fun <T> fromJson(jsonResult: JsonObject, clz: Class<T>): T = gson.fromJson(jsonResult, clz)

    fun isNotApiUrl(url: String): Boolean {
        // Linear scan using equals; returns true for every URL not listed in urlArray.
        return !urlArray.contains(url)
    }

    //以下是判断是否需要登陆的url接口
    fun isNotNeedLoginUrl(url: String): Boolean {
        // Exact-match membership test, so "users/sign_in.json?x=1" would return false.
        if (NotNeedLoginUrlArray.contains(url)) {
            return true
        }
        return false
    }
}
