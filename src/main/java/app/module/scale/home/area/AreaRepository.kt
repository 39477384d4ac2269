/*
 * Posts the area code to the area address and turns the answer into an AreaResult for that code.
 * The post runs on the io scheduler when subscribed, and the result or any failure is delivered on
 * the Android main thread.
 */
package app.module.scale.home.area

import app.client.domain.core.common.network.UrlConstants
import app.library.base.domain.remote.http.ApiClient
import app.library.base.domain.remote.http.RequestParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The server's information about the area the app serves. */
object AreaRepository {
    private val AREA_URL = UrlConstants.API_URL + "areas/get_area.json"

    fun fetchArea(areaCode: String): Observable<AreaResult> =
        Observable.fromCallable { ApiClient.getInstance().post(AREA_URL, RequestParams().put("area_code", areaCode)) }
            .map { AreaResult.from(it, areaCode) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
