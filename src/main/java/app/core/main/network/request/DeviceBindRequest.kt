/*
 * Builds a DeviceBinding from a scanned device model and passes it, with the model's bind request,
 * to the device repository. bindDevice fills in the current user, and nothing runs until the
 * returned Observable is subscribed.
 */
package app.core.main.network.request

import app.core.main.device.scan.DeviceRepositoryProvider
import app.module.lib.common.core.usecase.BaseUseCase
import app.scale.data.model.entity.DeviceBinding
import com.google.gson.JsonObject
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.user.model.UserManager
import io.reactivex.Observable

/** The bind of one device to a user: kept on the phone, and sent to the server when asked. */
class DeviceBindRequest : BaseUseCase() {

    /**
     * Copies the model's fields one by one, so a field added to DeviceBinding stays unset unless
     * it is copied here. uploadStatus always starts at 0.
     */
    fun bindRequest(model: TorraVelDeviceModel, userId: Long, isAccessServer: Boolean): Observable<JsonObject> {
        val device = DeviceBinding()
        device.mac = model.mac
        device.userId = userId
        device.bindTime = model.bindTime
        device.scaleType = model.scaleType
        device.deviceType = model.deviceType
        device.scaleName = model.scaleName
        device.internalModel = model.internalModel
        device.alias = model.alias
        device.uploadStatus = 0
        device.wifiName = model.wifiName
        device.productCategory = model.productCategory
        // defer creates the repository and the bind request only on subscription, so each
        // subscription repeats the bind.
        return wrap(Observable.defer { DeviceRepositoryProvider().bindDevice(device, model.buildBindRequest(), isAccessServer) })
    }

    /** Binds the device for the current user. */
    fun bindDevice(model: TorraVelDeviceModel, isAccessServer: Boolean): Observable<JsonObject> =
        bindRequest(model, UserManager.userId, isAccessServer)
}
