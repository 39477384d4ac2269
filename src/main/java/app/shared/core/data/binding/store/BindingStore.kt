package app.shared.core.data.binding.store

import app.library.base.domain.util.sp.SpHelper

/** The address of the device the app connects to ("current_device", as DeviceRepository reads it); "" for none. */
object BindingStore {
    fun saveBinding(mac: String) {
        SpHelper.put("current_device", mac)
    }
}
