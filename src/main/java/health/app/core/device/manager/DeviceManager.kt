package health.app.core.device.manager

import com.torravel.foreign.base.config.FlavorConfig
import com.torravel.foreign.user.model.UserManager

/** The signed-in account's bound devices, as the baby screens ask about them. */
object DeviceManager {
    /** Whether the account (its main user, whoever the current user is) has bound any device. */
    fun hasBoundDevice(): Boolean = app.health.core.domain.data.repository.DeviceRepository()
        .listDevices(UserManager.masterUser?.serverId ?: UserManager.userId).isNotEmpty()

    /** Whether the flavour binds devices to the account, so that its device list manages them. */
    fun canManageDevices(): Boolean = FlavorConfig.isUserBindEnabled()
}
