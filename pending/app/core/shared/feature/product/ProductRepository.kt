package app.core.shared.feature.product

import com.torravel.foreign.product.model.ProductTypesModel
import com.torravel.foreign.product.model.ProductsModel

import app.core.shared.data.net.base.BaseApi
import app.core.shared.data.net.http.ApiClient
import app.core.shared.data.net.http.ApiConfig
import app.core.shared.data.net.http.RequestParams
import app.core.shared.data.net.http.json.JsonConverter
import app.core.shared.data.storage.config.RegionConfig
import app.core.shared.data.storage.prefs.PreferenceStore
import app.core.shared.feature.state.StateKeys

import io.reactivex.Observable

object ProductRepository : BaseApi() {
    private val api by lazy { ApiClient.getInstance() }

    /**
     * These URLs are built once, when the object is first initialized.
     */
    val productListUrl = ApiConfig.baseUrl + "products/list_product.json"
    val productTypeListUrl = ApiConfig.baseUrl + "products/list_product_type.json"
    val checkFabiusProductUrl = ApiConfig.baseUrl + "fabius_products/check_fabius_product.json"

    /**
     * 获取产品类型列表
     */
    fun fetchProductTypes(): Observable<ProductTypesModel> {
        // The request runs only when this Observable is subscribed, and runs again on each
        // subscription.
        return wrapObservable(Observable.create<ProductTypesModel> {
            val params = RequestParams()
            // Without a saved language, an empty locale is sent.
            params.putString("locale", PreferenceStore.getString("sp_key_language", ""))
            val result = api.request(productTypeListUrl, params)
            val model = JsonConverter.fromJson(result, ProductTypesModel::class.java)

            it?.onNext(model)
            it?.onComplete()
        })
    }

    /**
     * 获取产品列表
     */
    fun fetchProduct(productId: Long): Observable<ProductsModel> {
        return wrapObservable(Observable.create<ProductsModel> {
            val params = RequestParams()
            params.putString("area_code", RegionConfig.regionAreaCode())
            params.putLong("product_type_id", productId)
            val result = api.request(productListUrl, params)
            val model = JsonConverter.fromJson(result, ProductsModel::class.java)

            it?.onNext(model)
            it?.onComplete()
        })
    }

    fun checkFabiusProduct(): Observable<Boolean> {
        return wrapObservable(Observable.create<Boolean> { emitter ->
            val params = RequestParams()
            params.putString("area_code", RegionConfig.areaCode())
            // A missing stored product id falls back to 0L, so "0" is sent as a string.
            params.putString("product_id", "${PreferenceStore.getLong(StateKeys.productIdKey(), 0L)}")
            val res = api.request(checkFabiusProductUrl, params)
            // A null response emits nothing, and this stream calls no onComplete on any path.
            res?.let {
                // new_flag must be present and numeric; only 1 maps to true.
                val new = it["new_flag"].asInt
                emitter?.onNext(new == 1)
            }
        })
    }
}
