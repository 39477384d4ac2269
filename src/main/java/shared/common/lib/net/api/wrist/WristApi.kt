package shared.common.lib.net.api.wrist

import app.client.domain.core.common.network.UrlConstants
import app.client.domain.core.common.network.helper.ApiHelper
import app.library.base.domain.remote.http.ApiClient
import app.library.base.domain.remote.http.RequestParams
import com.torravel.foreign.wrist.bean.WristVersionBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The wristband requests of the backend. */
class WristApi {

    /**
     * The newest firmware for a band model (its internal model, as the band's bind stored it)
     * of a device family (filterName) and kind; the answer arrives on the main thread.
     */
    fun checkVersion(filterName: String, internalModel: String, type: Int): Observable<WristVersionBean> =
        Observable.fromCallable {
            val params = RequestParams()
                .put("filter_name", filterName)
                .put("internal_model", internalModel)
                .put("wristband_type", type.toString())
            ApiHelper.fromJson(ApiClient.getInstance().get(URL_CHECK_VERSION, params), WristVersionBean::class.java)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    companion object {
        val URL_CHECK_VERSION = UrlConstants.SERVER_URL + "wristbands/check_version.json"
    }
}
