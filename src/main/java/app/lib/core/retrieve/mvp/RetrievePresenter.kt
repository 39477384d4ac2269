package app.lib.core.retrieve.mvp

import android.content.Context
import android.content.Intent
import app.core.lib.model.param.ParamItem
import app.core.lib.user.manager.UserManager
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber

interface RetrieveView {
    val ctx: Context

    fun startIntent(intent: Intent)

    /** The account's new password is set: back to the login. */
    fun goToLogin()
}

/**
 * The last account-recovery step: the new password goes to the backend with every detail the
 * earlier steps stored (UserManager.retrieve, step 3); a refusal is told with the backend's message.
 */
class RetrievePresenter(private val view: RetrieveView) {
    private val userManager = UserManager()

    fun submitStep(step: Int, params: Map<String, String>) {
        userManager.retrieve(step, params.map { ParamItem(it.key, it.value) })
            .subscribe(object : BaseSubscriber<JsonObject>(true) {
                override fun onNext(t: JsonObject) {
                    view.goToLogin()
                }
            })
    }
}
