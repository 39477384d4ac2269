/*
 * Collects terms agreements not yet uploaded, maps each to a small map, serialises the list as one
 * JSON array and sends it through a lazily created UserApi. The reply goes to an empty
 * BaseSubscriber.
 */
package scale.app.core.business.sync

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import app.core.shared.domain.user.terms.UserTermsManager
import app.scale.core.data.user.UserApi
import app.scale.data.model.entity.AgreementRecord

object UserTermsUploader {

    /**
     * UserApi is built on the first loginCase() call and reused after that.
     */
    private val mLoginCase = lazy{
        UserApi()
    }

    fun uploadUserTerms(){
        UserTermsManager.getUnuploadedTerms()?.let { userTermsList ->
            val result = userTermsList.map {
                return@map toParams(it)
            }
            // A null or empty list makes no network call.
            if (result.size > 0) {
                val jsonArray = GsonBuilder().create().toJson(result)
                upload(jsonArray)
            }
        }
    }

    private fun toParams(userTerms: AgreementRecord):Map<String,Any>{
        val map = hashMapOf<String, Any>()
        map["agree_flag"] = if(userTerms.isAgree) 1 else 0
        // Dividing by 1000 drops the last three digits when timeStamp is an integer type, so 1500
        // gives 1.
        map["timestamp"] = userTerms.timeStamp / 1000
        map["user_id"] = userTerms.userId.toString()
        return map
    }

    private fun upload(json:String){
        loginCase().syncJson(json)
                .subscribe(object : BaseSubscriber<JsonObject>() {

                })
    }

    private fun loginCase() = mLoginCase.value

}
