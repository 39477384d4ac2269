package core.common.module.login.social

import android.app.Activity
import app.client.core.account.facebook.FaceBookLoginHelper
import com.facebook.FacebookSdk

/**
 * The sign-up screen's Facebook login: FaceBookLoginHelper under the names that screen calls, on
 * the Facebook SDK set up with the app id and client token of the manifest.
 */
class FacebookLoginHelper(activity: Activity) {
    init {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(activity.applicationContext)
        }
    }

    private val helper = FaceBookLoginHelper(activity)

    interface Callback : FaceBookLoginHelper.FacebookListener

    fun setCallback(callback: Callback) = helper.setFacebookListener(callback)

    fun getCallbackManager() = helper.getCallbackManager()

    fun login() = helper.login()

    interface LoginCallback : FaceBookLoginHelper.FacebookListener

    fun setLoginCallback(callback: LoginCallback) = helper.setFacebookListener(callback)

    /** Null while Facebook login is off. */
    val callbackManager
        @JvmName("callbackManagerOrNull") get() = helper.getCallbackManager()

    fun logOut() = helper.logOut()
}
