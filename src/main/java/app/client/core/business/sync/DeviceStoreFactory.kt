/*
 * Singleton function object that creates a new DeviceStore on each call.
 */
package app.client.core.business.sync

import app.client.core.business.device.DeviceStore

object DeviceStoreFactory : () -> DeviceStore {
    override fun invoke(): DeviceStore {
        return DeviceStore()
    }
}
