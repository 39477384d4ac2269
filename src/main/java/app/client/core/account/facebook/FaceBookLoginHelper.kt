/*
 * Wraps the Facebook SDK login flow for one Activity. Construction creates a CallbackManager and
 * registers a login callback on the shared LoginManager, and login() starts a read-permission
 * login. A successful result triggers an asynchronous Graph "me" request, whose id and email go to
 * the registered FacebookListener. Every LoginManager access goes through getLoginManager, which
 * returns null when FeatureConfig disables Facebook login, so those calls then do nothing. The
 * host should set the listener before calling login and forward activity results to the manager
 * from getCallbackManager so the SDK can deliver the result.
 */
package app.client.core.account.facebook

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import android.util.Log
import app.core.common.base.util.log.LogUtils
import common.support.core.widget.toast.ToastUtils
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.torravel.foreign.base.config.FeatureConfig
import com.dravanex.runcobo.R
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

class FaceBookLoginHelper(private val activity: Activity) {

    private val TAG = "FaceBookLoginHelper"
    /**
     * Set through setFacebookListener; while it is null, cancel and profile results are dropped.
     */
    private var facebookListener: FacebookListener? = null

    /**
     * Cached by getLoginManager on first use and left null while Facebook login is disabled.
     */
    private var loginManager: LoginManager? = null
    /**
     * Created even when Facebook login is disabled; getCallbackManager returns null in that case.
     */
    private val callbackManager: CallbackManager
    private val permissions: List<String>

    init {
        callbackManager = CallbackManager.Factory.create()

        // When the feature is off, getLoginManager returns null and no callback is registered, so
        // login results never reach this helper.
        getLoginManager()?.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            // The listener is not told here; it hears onSuccess only after requestProfile's Graph
            // call returns a JSON object.
            override fun onSuccess(loginResult: LoginResult) {
                val accessToken = loginResult.accessToken
                requestProfile(accessToken)
            }

            override fun onCancel() {
                facebookListener?.onCancel()
                LogUtils.log(TAG, "取消facebook登录")
            }

            // Clears any partial session with logOut before showing the network toast.
            override fun onError(error: FacebookException) {
                val loginManager = getLoginManager()
                loginManager?.logOut()
                ToastUtils.show(activity, activity.resources.getString(R.string.network_bad))
                LogUtils.log(TAG, "facebook登录失败---" + error.localizedMessage)
            }
        })
        //登陆的权限
        permissions = Arrays.asList("public_profile", "email")
    }

    /**
     * Asks only for the id, email and permissions fields. The lambda runs when the response
     * arrives, and a null JSON object means no listener call at all.
     */
    private fun requestProfile(accessToken: AccessToken) {
        val graphRequest = GraphRequest.newMeRequest(accessToken) { `object`, response ->
            if (`object` != null) {
                // optString yields an empty string for an absent field, so a user who grants no
                // email gives an openId such as "123" with email "".
                val openId = `object`!!.optString("id")
                var email: String? = `object`!!.optString("email")
                if (email == null) {
                    email = ""
                }
                LogUtils.log(TAG, "facebook登录成功---id----$openId---emali---$email")
                facebookListener?.onSuccess(openId, email)
            }
        }
        val parameters = Bundle()
        parameters.putString("fields", "id,email,permissions")
        graphRequest.parameters = parameters
        graphRequest.executeAsync()
    }

    /**
     * Returns null whenever FeatureConfig disables Facebook login; otherwise it caches
     * LoginManager.getInstance() and returns it.
     */
    private fun getLoginManager(): LoginManager? {
        if (!FeatureConfig.isFacebookLoginSupported()) {
            return null
        }
        if (loginManager == null) {
            loginManager = LoginManager.getInstance()
        }
        return loginManager
    }

    fun logOut() {
        val loginManager = getLoginManager()
        loginManager?.logOut()
    }

    /**
     * Returns null when Facebook login is disabled, hiding the manager created in init.
     */
    fun getCallbackManager(): CallbackManager? {
        if (!FeatureConfig.isFacebookLoginSupported()) {
            return null
        }
        return callbackManager
    }

    /**
     * 打印keyhash
     */
    fun printKeyHash() {
        try {
            // Each signing certificate is hashed and logged in the loop; a lookup or digest
            // failure is swallowed, so nothing is logged.
            val packageInfo = activity.packageManager.getPackageInfo("com.dravanex.runcobo", PackageManager.GET_SIGNATURES)
            for (signature in packageInfo.signatures) {
                val messageDigest = MessageDigest.getInstance("SHA")
                messageDigest.update(signature.toByteArray())
                Log.d("KeyHash------:", Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }
    }

    fun login() {
        // An active token is logged out first, so every call runs a fresh login and produces a new
        // LoginResult.
        if (AccessToken.isCurrentAccessTokenActive()) {
            logOut()
        }
        val loginManager = getLoginManager()
        loginManager?.logInWithReadPermissions(activity, permissions)
    }

    fun showLogoutDialog() {
        val logout = activity.resources.getString(R.string.com_facebook_loginview_log_out_action)
        val cancel = activity.resources.getString(R.string.com_facebook_loginview_cancel_action)
        var message: String
        val profile = Profile.getCurrentProfile()
        // Uses the current profile's name when there is one; otherwise it shows the generic
        // logged-in text.
        message = if (profile?.name != null) {
            String.format(activity.resources
                    .getString(R.string.com_facebook_loginview_logged_in_as), profile.name)
        } else {
            activity.resources.getString(R.string.com_facebook_loginview_logged_in_using_facebook)
        }
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton(logout) { dialogInterface, i -> getLoginManager()?.logOut() }
                .setNegativeButton(cancel, null)
        val alertDialog = builder.create()
        alertDialog.show()
    }

    fun setFacebookListener(listener: FacebookListener) {
        this.facebookListener = listener
    }

    /*********************************************  事件回调  */

    interface FacebookListener {

        /**
         * Gets the Graph id and email; email is empty when the response lacks it.
         */
        fun onSuccess(openId: String, email: String)

        fun onError(msg: String?)

        /**
         * Invoked by the SDK callback when the user cancels the login.
         */
        fun onCancel()
    }
}
