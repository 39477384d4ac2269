package core.shared.app.retrieve.presenter

import android.content.Context
import app.core.lib.model.param.ParamItem
import app.core.lib.user.manager.UserManager
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber

/** One detail the account-recovery step sends, e.g. ("email", the typed address). */
typealias ParamPair = ParamItem

interface IRetrieveStepFirstView {
    val ctx: Context

    /** The backend knows the account: on to the next step. */
    fun goNext()
}

/**
 * The first account-recovery step: the account's e-mail and name go to the backend
 * (UserManager.retrieve); a mismatch is told with the backend's message.
 */
class RetrieveStepFirstPresent(private val view: IRetrieveStepFirstView) {
    private val userManager = UserManager()

    fun service(index: Int, list: List<ParamPair>) {
        userManager.retrieve(index, list).subscribe(object : BaseSubscriber<JsonObject>(true) {
            override fun onNext(t: JsonObject) {
                view.goNext()
            }
        })
    }
}
