package app.scale.core.system.presentation.account

import app.scale.core.data.user.UserApi
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber

/**
 * Deletes the signed-in account on the backend; once it is gone the view clears what the phone
 * keeps of it. A failure is shown by the subscriber and leaves everything as it was.
 */
class DeleteAccountPresenter(private val view: AccountView) {
    private val api = UserApi()

    fun deleteAccount() {
        api.deleteAccount().subscribe(object : BaseSubscriber<JsonObject>(true) {
            override fun onNext(t: JsonObject) {
                view.clearAccountData()
            }
        })
    }
}
