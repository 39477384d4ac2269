package app.core.main.feature.device.interactor

import com.google.gson.JsonObject
import com.torravel.foreign.base.ApiCall
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.user.model.UserStore

import app.core.main.feature.device.ui.presenter.DeviceBindPresenter
import app.core.main.feature.api.remote.DeviceApi
import app.core.main.network.request.DeviceBindRequest

class DeviceBindInteractor(val presenter: DeviceBindPresenter) {
    private val mApi by lazy { DeviceApi() }

    /**
     * Reports the outcome to the presenter, keyed by the device's mac.
     */
    fun bind(model: TorraVelDeviceModel) {
        var bindRequest = DeviceBindRequest()
        // Throws before any request is sent if no user is current.
        var userModel = UserStore.currentUser()!!
        bindRequest.bindRequest(model, userModel.serverId, true).subscribe(object : ApiCall<JsonObject>(presenter.context) {
            override fun onError(e: Throwable) {
                // Base error handling runs before the presenter is told of the failure.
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
