/*
 * ProductRepository turns blocking POST calls to four product endpoints into RxJava Observables,
 * each passed through BaseUseCase's wrap. Each Observable.create block builds RequestParams, posts
 * to a URL built on UrlConstants.API_URL, parses the JSON with ApiHelper.fromJson, emits at most
 * one value and then completes. The request runs inside the create block, so it is made per
 * subscription.
 */
package app.core.shared.feature.product

import com.torravel.foreign.product.model.FirstProductModel
import com.torravel.foreign.product.model.ProductTypesModel
import com.torravel.foreign.product.model.ProductsModel

import app.client.domain.core.common.network.UrlConstants
import app.client.domain.core.common.network.helper.ApiHelper
import app.core.common.base.util.language.LanguageUtils
import app.library.base.domain.remote.http.ApiClient
import app.library.base.domain.remote.http.RequestParams
import app.library.base.domain.util.sp.SpHelper
import app.module.lib.common.core.usecase.BaseUseCase
import app.core.shared.feature.state.StateKeys

import io.reactivex.Observable

object ProductRepository : BaseUseCase() {
    /**
     * Lazy, so the client is fetched on the first request rather than when the object is
     * initialised.
     */
    private val api by lazy { ApiClient.getInstance() }

    val productListUrl = UrlConstants.API_URL + "products/list_product.json"
    val productTypeListUrl = UrlConstants.API_URL + "products/list_product_type.json"
    val checkFabiusProductUrl = UrlConstants.API_URL + "fabius_products/check_fabius_product.json"
    val firstProductUrl = UrlConstants.API_URL + "fabius_products/get_first_product.json"

    /** The account's newest product ("product"); nothing when it has none. */
    fun fetchFirstProduct(): Observable<FirstProductModel> {
        return wrap(Observable.create<FirstProductModel> {
            val result = api.post(firstProductUrl, RequestParams())
            // A null response is treated like a missing "product" object, and the stream completes
            // without a value.
            result?.getAsJsonObject("product")?.let { product -> it.onNext(ApiHelper.fromJson(product, FirstProductModel::class.java)) }
            it.onComplete()
        })
    }

    /**
     * 获取产品类型列表
     */
    fun fetchProductTypes(): Observable<ProductTypesModel> {
        return wrap(Observable.create<ProductTypesModel> {
            val params = RequestParams()
            // The locale is read from preferences on each subscription, so a changed language
            // applies to the next request.
            params.putString("locale", SpHelper.getString("sp_key_language", ""))
            val result = api.post(productTypeListUrl, params)
            val model = ApiHelper.fromJson(result, ProductTypesModel::class.java)

            it?.onNext(model)
            it?.onComplete()
        })
    }

    /**
     * 获取产品列表
     */
    fun fetchProduct(productId: Long): Observable<ProductsModel> {
        return wrap(Observable.create<ProductsModel> {
            val params = RequestParams()
            params.putString("area_code", LanguageUtils.getSavedAreaCode())
            // The argument is sent as product_type_id, so it selects a product type, not a single
            // product.
            params.putLong("product_type_id", productId)
            val result = api.post(productListUrl, params)
            val model = ApiHelper.fromJson(result, ProductsModel::class.java)

            it?.onNext(model)
            it?.onComplete()
        })
    }

    /**
     * Emits whether the server marks the stored product as new for the current area code.
     */
    fun checkFabiusProduct(): Observable<Boolean> {
        return wrap(Observable.create<Boolean> { emitter ->
            val params = RequestParams()
            params.putString("area_code", LanguageUtils.getAreaCode())
            // The stored id is sent as a decimal string, so 42L becomes "42"; with nothing stored
            // it sends "0".
            params.putString("product_id", "${SpHelper.getLong(StateKeys.productIdKey(), 0L)}")
            val res = api.post(checkFabiusProductUrl, params)
            // A null response emits nothing, and the stream then completes.
            res?.let {
                val new = it["new_flag"].asInt
                // Only a flag of exactly 1 gives true, so 0 or 2 both emit false.
                emitter?.onNext(new == 1)
            }
            emitter?.onComplete()
        })
    }
}
