package app.core.feature.retrieve.mvp

import android.content.Context
import app.core.lib.model.param.ParamItem
import app.core.lib.user.manager.UserManager
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber

/** One detail an account-recovery step sends, e.g. ("weight", the weight in kg). */
typealias RetrieveParam = ParamItem

interface RetrieveView {
    val ctx: Context

    /** The backend accepted the step's details: on to the next step. */
    fun goToNextStep()
}

/**
 * A middle account-recovery step: its details go to the backend with the stored account
 * (UserManager.retrieve); details that don't match the account are told with the backend's message.
 */
class RetrievePresenter(private val view: RetrieveView) {
    private val userManager = UserManager()

    fun submitStep(step: Int, params: List<RetrieveParam>) {
        userManager.retrieve(step, params).subscribe(object : BaseSubscriber<JsonObject>(true) {
            override fun onNext(t: JsonObject) {
                view.goToNextStep()
            }
        })
    }
}
