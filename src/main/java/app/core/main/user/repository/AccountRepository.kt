package app.core.main.user.repository

import app.core.model.account.AccountStatus
import app.scale.core.data.user.UserApi
import com.google.gson.JsonObject
import io.reactivex.Observable

/**
 * Asks the backend (users/validate_account) whether an e-mail or phone can open a new account;
 * a taken one fails with the backend's message.
 */
object AccountRepository {
    fun checkAccount(account: String, phone: String?): Observable<AccountStatus> =
            (UserApi().checkEmail(phone ?: account) as Observable<JsonObject>).map { AccountStatus(true) }
}
