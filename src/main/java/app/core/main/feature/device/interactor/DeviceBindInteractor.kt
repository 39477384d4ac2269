/*
 * Sends a device-bind request for the current user and passes the outcome to the presenter, keyed
 * by the device's MAC address. The request's observable is subscribed to directly. Success arrives
 * through onNext and failure through onError.
 */
package app.core.main.feature.device.interactor

import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.user.model.UserManager

import core.common.module.measure.bind.BindDevicePresenter
import app.health.core.domain.data.remote.api.DeviceApi
import app.library.base.domain.remote.http.ApiClient
import app.core.main.network.request.DeviceBindRequest

class DeviceBindInteractor(val presenter: BindDevicePresenter) {
    private val mApi by lazy { DeviceApi(ApiClient.getInstance()) }

    fun bind(model: TorraVelDeviceModel) {
        var bindRequest = DeviceBindRequest()
        // Throws if there is no current user, before any request is built.
        var userModel = UserManager.currentUser!!
        bindRequest.bindRequest(model, userModel.serverId, true).subscribe(object : BaseSubscriber<JsonObject>(presenter.context) {
            override fun onError(e: Throwable) {
                // The base subscriber's handling runs first. Then the presenter gets the error
                // message, which may be null.
                super.onError(e)
                presenter.bindFailed(e.message, model.mac)
            }

            override fun onNext(t: JsonObject) {
                super.onNext(t)
                presenter.bindSuccess(model.mac)
            }
        })
    }
}
