/*
 * Calls the backend through UserApi and reports each success to the view. The list of account
 * states is parsed from its JSON into ThirdAccountListModel. The answers to a bind or an unbind
 * are not read; they only signal that the view should mark that provider. Only onNext is
 * overridden, so failures are left to BaseSubscriber.
 */
package com.common.core.module.account.third

import app.scale.core.data.user.UserApi
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.system.model.ThirdAccountListModel

/**
 * The signed-in account's third accounts on the backend (third_accounts/list_third_accounts),
 * one bound with the id its provider signed in (bind_third_account) or let go (unbind_third_account).
 */
class ThirdAccountPresenter(private val view: ThirdAccountView) {
    private val userApi = UserApi()

    fun loadAccountStates() {
        userApi.checkThirdParty("").subscribe(object : BaseSubscriber<JsonObject>(true) {
            override fun onNext(t: JsonObject) {
                view.updateAccountStates(Gson().fromJson(t, ThirdAccountListModel::class.java))
            }
        })
    }

    fun bindAccount(thirdParty: String, openId: String) {
        // The view marks the provider name passed to this call, not one taken from the answer.
        userApi.loginThirdPartyOnly(thirdParty, openId).subscribe(object : BaseSubscriber<JsonObject>(true) {
            override fun onNext(t: JsonObject) {
                view.markBound(thirdParty)
            }
        })
    }

    fun unbindAccount(thirdParty: String) {
        userApi.unbindThirdParty(thirdParty).subscribe(object : BaseSubscriber<JsonObject>(true) {
            override fun onNext(t: JsonObject) {
                view.markUnbound(thirdParty)
            }
        })
    }
}
