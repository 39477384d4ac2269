package com.torravel.foreign.firebase

import com.google.firebase.iid.FirebaseInstanceIdService

import app.core.common.base.util.log.LogUtils
import app.core.main.push.FcmTokenManager
import com.torravel.foreign.user.model.UserSession

class MyFirebaseInstanceIDService : FirebaseInstanceIdService() {

    private val TAG = "MyFirebaseInstanceIDService"

    override fun onTokenRefresh() {
        super.onTokenRefresh()
        LogUtils.d(TAG, "刷新token")
        // The token is synced only while someone is signed in; otherwise this refresh is only
        // logged.
        if (UserSession.isLoggedIn()) {
            FcmTokenManager.registerFcmToken()
        }
    }

}
