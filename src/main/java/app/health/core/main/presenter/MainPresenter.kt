package app.health.core.main.presenter

import app.client.core.user.api.MessageApi
import app.health.core.domain.data.repository.DeviceRepository
import app.health.core.main.mvp.view.IMainView
import app.health.core.wrist.service.WristServiceHelper
import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleUtils
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import io.reactivex.Observable

/**
 * The main tab screen's work on resume: the unread-message dot and the bound wristband's link.
 */
class MainPresenter {
    private var view: IMainView? = null

    /** System messages not yet read, as the server counted them last. */
    var unreadCount = 0

    fun attachView(view: IMainView) {
        this.view = view
    }

    fun destroy() {
        view = null
    }

    fun refreshData() {
        refreshMessages()
    }

    /** Asks the server for the unread count, then shows the mine dot for it. */
    fun refreshMessages() {
        if (view == null) return
        @Suppress("UNCHECKED_CAST")
        (MessageApi().unreadCount as Observable<JsonObject>).subscribe(object : BaseSubscriber<JsonObject>() {
            override fun onNext(t: JsonObject) {
                unreadCount = t.get("count")?.asInt ?: 0
                refreshMineDot()
            }
        })
    }

    fun refreshMineDot() {
        view?.setMineRedDot(unreadCount > 0)
    }

    /** No product news is known on this side: the product dot stays off. */
    fun refreshProductDot() {
        view?.setLoginEnabled(false)
    }

    // Devices, goals, settings and the scale's users are read from the database where they are
    // shown; nothing is held here to refresh.
    fun refreshDevices() {}

    fun refreshGoals() {}

    fun refreshSettings() {}

    fun syncScaleUsers() {}

    /** Connects the bound wristband while Bluetooth is on. */
    fun checkWristService() {
        val context = view?.context ?: return
        if (BleUtils.isBluetoothEnabled(context)) {
            startWristService()
        }
    }

    fun startWristService() {
        val context = view?.context ?: return
        val wrist = DeviceRepository().currentWrist ?: return
        WristServiceHelper.connect(context, wrist.mac, false)
    }
}
