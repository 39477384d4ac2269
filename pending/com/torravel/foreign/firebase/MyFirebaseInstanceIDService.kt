package com.torravel.foreign.firebase

import com.google.firebase.iid.FirebaseInstanceIdService

import lib.common.core.util.tools.log.LogUtils

class MyFirebaseInstanceIDService : FirebaseInstanceIdService() {

    private val TAG = "MyFirebaseInstanceIDService"

    override fun onTokenRefresh() {
        super.onTokenRefresh()
        LogUtils.d(TAG, "刷新token")
        // The token is synced only when SessionHelper.isActive returns true; otherwise this
        // refresh is only logged.
        if (lib.common.core.session.helper.SessionHelper.Companion.isActive(this)) {
            lib.common.core.token.TokenSync.Companion.syncToken()
        }
    }

}
