package scale.app.core.business.sync

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import scale.app.core.data.model.UserTerms
import scale.app.core.data.model.store.UserTermsDao
import scale.app.core.domain.user.LoginCase

object UserTermsUploader {

    /**
     * Created on first upload.
     */
    private val mLoginCase = lazy{
        LoginCase()
    }

    fun uploadUserTerms(){
        UserTermsDao.getUserTermsList()?.let { userTermsList ->
            val result = userTermsList.map {
                return@map toParams(it)
            }
            // A null or empty list sends no request.
            if (result.size > 0) {
                val jsonArray = GsonBuilder().create().toJson(result)
                upload(jsonArray)
            }
        }
    }

    private fun toParams(userTerms: UserTerms):Map<String,Any>{
        val map = hashMapOf<String, Any>()
        map["agree_flag"] = if(userTerms.is_agree) 1 else 0
        // Stored milliseconds are sent as whole seconds, e.g. 1700000000123 becomes 1700000000.
        map["timestamp"] = userTerms.timestamp / 1000
        map["user_id"] = userTerms.userId.toString()
        return map
    }

    private fun upload(json:String){
        loginCase().uploadUserTerms(json)
                .subscribe(object : BaseSubscriber<JsonObject>() {

                })
    }

    private fun loginCase() = mLoginCase.value

}
