package core.common.module.login.social

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException

/**
 * Google sign-in through play-services-auth: signIn() opens Google's account chooser for the
 * result code REQUEST_SIGN_IN, handleResult() hands its answer to GoogleSignInCallbacks.
 */
class GoogleSignInHelper(private val activity: Activity) {
    private val client by lazy {
        GoogleSignIn.getClient(activity, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())
    }

    fun signIn() {
        activity.startActivityForResult(client.signInIntent, REQUEST_SIGN_IN)
    }

    /** Forgets the signed-in Google account, so the next sign-in asks for one again. */
    fun signOut() {
        if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
            client.signOut()
        }
    }

    fun handleResult(data: Intent?) {
        val callback = GoogleSignInCallbacks.callback ?: return
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            callback.onSuccess(account.id ?: "", account.email ?: "")
        } catch (e: ApiException) {
            if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) callback.onCancel() else callback.onError(e.message)
        }
    }

    companion object {
        const val REQUEST_SIGN_IN = 456
    }
}
