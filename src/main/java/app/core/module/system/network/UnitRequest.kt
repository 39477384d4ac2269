package app.core.module.system.network

import app.core.data.remote.service.api.ApiService
import app.core.data.remote.service.api.impl.ApiServiceImpl
import app.library.base.domain.remote.http.ApiClient
import app.module.lib.common.core.usecase.BaseUseCase
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Observer

/**
 * Tells the backend the unit the user chose: build it with the weight or height unit, then
 * enqueue it; it runs off the main thread and answers on it.
 */
class UnitRequest : BaseUseCase() {

    private val api: ApiService = ApiServiceImpl(ApiClient.getInstance())
    private lateinit var request: Observable<JsonObject>

    /** The height unit code: 0 cm, 1 inch. */
    fun heightUnit(unit: Int) = apply { request = api.setHeightUnit(unit) }

    /** The weight unit code: 1 kg, 2 lb, 3 st + lb, 4 st. */
    fun weightUnit(unit: Int) = apply { request = api.setWeightUnit(unit) }

    fun enqueue(callback: Observer<JsonObject>) = wrap(request).subscribe(callback)
}
