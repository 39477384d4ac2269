/*
 * Runs the third-party account flow for ThirdAccountActivity. Each public method builds a request,
 * sends it through a lazily created LoginCase, and calls back into the view with the reply.
 * checkThirdAccount reads two flags from the reply and passes them to showCheckResult. verifyEmail
 * and bindWithPassword go on only when status_code is 20000; any other code shows status_message
 * as a toast. thirdLogin reports either success or failure. The methods share only the view and
 * the LoginCase, and the code sets no order of calls between them.
 */
package app.source.main.account.presenter

import app.source.main.account.domain.LoginCase
import app.source.main.account.ui.activity.ThirdAccountActivity
import app.library.base.domain.remote.http.RequestParams
import app.scale.core.base.util.text.crypto.PasswordUtil
import app.core.common.base.util.log.LogUtils
import common.support.core.widget.toast.ToastUtils as ToastMaker
import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber

class ThirdAccountPresenter(mView: ThirdAccountActivity): BasePresenter<ThirdAccountActivity>(mView){
    val mView = mView
    /**
     * The LoginCase is built on first use and then reused for every request this presenter makes.
     */
    private val api :LoginCase by lazy {
        LoginCase()
    }

    fun checkThirdAccount(thirdParty: String, facebookOpenid: String, email: String){
        val params = RequestParams()
        params.put("third_party", thirdParty)
        params.put("third_openid", facebookOpenid)
        params.put("third_email", email)
        api.checkThirdAccount(params)
            .subscribe(object :BaseSubscriber<JsonObject>(mView.getContext()){
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(t: JsonObject) {
                    super.onNext(t)
                    // A flag is true only when its key is present and equals 1, so a missing key
                    // or a value of 0 both give false.
                    val allowLogin = t.get("allow_login_flag")?.asInt == 1
                    val emailPresent = t.get("email_present_flag")?.asInt == 1
                    mView.showCheckResult(email,thirdParty,facebookOpenid,allowLogin,emailPresent)
                }
            })
    }

    fun verifyEmail(thirdParty: String, facebookOpenid: String, email: String){
        api.verifyEmail(email)
            .subscribe(object: BaseSubscriber<JsonObject>(mView.getContext()){
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(t: JsonObject) {
                    super.onNext(t)
                    // If status_code is missing the result is null, and the reply is dropped with
                    // no view call and no toast.
                    when(t.get("status_code")?.asInt){
                        // no status code in the response: nothing to report
                        null->{}
                        20000->{
                            mView.onEmailVerified(thirdParty, facebookOpenid,email)
                        }
                        else->{
                            // If status_message is missing, the toast shows an empty string.
                            val message = t.get("status_message")?.asString?:""
                            ToastMaker.show(mView.getContext(),message)
                        }
                    }
                }
            })
    }

    fun bindWithPassword(thirdParty: String, facebookOpenid: String, email: String, password: String){
        val params = RequestParams()
        // The password is added through PasswordUtil rather than put, with null as the third
        // argument.
        PasswordUtil.putPassword(params,password,null)
        params.put("email",email)
        params.put("third_party", thirdParty)
        params.put("third_openid", facebookOpenid)
        api.bindThirdAccount(params)
            .subscribe(object :BaseSubscriber<JsonObject>(mView.getContext()){
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(t: JsonObject) {
                    super.onNext(t)
                    // Status handling matches verifyEmail: 20000 calls onBindSuccess with the
                    // plain password as given, and any other code shows the message as a toast.
                    when(t.get("status_code")?.asInt){
                        // no status code in the response: nothing to report
                        null->{}
                        20000->{
                            mView.onBindSuccess(thirdParty, facebookOpenid,email,password)
                        }
                        else->{
                            val message = t.get("status_message")?.asString?:""
                            ToastMaker.show(mView.getContext(),message)
                        }
                    }
                }
            })
    }

    fun thirdLogin(thirdParty: String, facebookOpenid: String){
        api.thirdLogin(thirdParty, facebookOpenid)
            .subscribe(object :BaseSubscriber<JsonObject>(mView.getContext()){
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Only this method also tells the view that the request failed, after the base
                    // subscriber has handled the error.
                    mView.onThirdLoginFailed()
                }

                override fun onNext(t: JsonObject) {
                    super.onNext(t)
                    LogUtils.log("ThirdAccountHelper","三方登录成功")
                    // Success is reported for any reply, because the reply's content is never
                    // read.
                    mView.onThirdLoginSuccess()
                }
            })
    }
}
