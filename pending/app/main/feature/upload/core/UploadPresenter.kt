/*
 * Uploads a list of data items with an index through a lazily created UploadApi and reports the
 * outcome to the view. Business errors and responses without a status code show a message, and a
 * matching status code calls onUploadSuccess.
 */
package app.main.feature.upload.core

import android.text.TextUtils
import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.domain.base.exception.BizErrorException
import com.dravanex.runcobo.R
import app.main.feature.common.util.MessageUtils
import app.main.feature.net.core.UploadApi

class UploadPresenter(view: UploadView): BasePresenter<UploadView>(view) {
    /**
     * Created on the first upload call and reused after that.
     */
    private val apiService: UploadApi by lazy { UploadApi() }


    fun upload(retrieveIndex:Int , datas: MutableList<DataItem>){
        apiService.uploadData(retrieveIndex,datas)
                .subscribe(object :BaseSubscriber<JsonObject>(getView()){
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Only BizErrorException shows a message here; any other error is left to
                        // BaseSubscriber.onError.
                        if(e is BizErrorException){
                            // A null or empty message falls back to the generic alert string.
                            if(TextUtils.isEmpty(e.message)){
                                MessageUtils.showMessage(getView().getContext(), getView().getContext().getString(R.string.alertErrorMessage))
                            }else{
                                MessageUtils.showMessage(getView().getContext(), e.message)
                            }
                        }
                    }
                    override fun onNext(t: JsonObject) {
                        super.onNext(t)
                        t.apply {
                            if(get("status_code")==null){
                                MessageUtils.showMessage(getView().getContext(), getView().getContext().getString(R.string.alertErrorMessage))
                                // Because apply is inline, this return leaves onNext itself, so
                                // the status check below is skipped.
                                return
                            }

                            // Only the exact string "20000" counts as success; any other code gets
                            // no message or callback.
                            if(get("status_code").asString=="20000"){
                                getView().onUploadSuccess()
                            }
                        }

                    }
                })
    }
}
