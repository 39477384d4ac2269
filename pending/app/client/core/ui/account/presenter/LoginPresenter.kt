/*
 * Runs the login request and tells the view when the server reports success. The LoginCase is
 * created lazily on first use, and its login stream is subscribed with a BaseSubscriber; errors
 * and each emitted JsonObject pass to the base handlers first.
 */
package app.client.core.ui.account.presenter

import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import app.client.core.domain.usecase.LoginCase

class LoginPresenter : BasePresenter<LoginView> {

    private val mLoginCase: LoginCase by lazy {
        LoginCase()
    }

    constructor(view: LoginView) : super(view)

    fun login() {
        mLoginCase
                .login()
                .subscribe(object : BaseSubscriber<JsonObject>(true) {
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                    }

                    override fun onNext(t: JsonObject) {
                        super.onNext(t)
                        // Success means a status_code of "20000", compared ignoring case; any
                        // other code ends without a view callback.
                        if (t.get("status_code").asString.equals("20000", true)) {
                            view.onLoginSuccess()
                        }
                    }
                })

    }
}
