/*
 * Callable singleton that builds the Samsung Health permissions to request. Each call returns a
 * new set holding one key: WRITE access to weight data.
 */
package app.scale.core.feature.user

import com.samsung.android.sdk.healthdata.HealthPermissionManager

object PermissionsFactory: () -> Set<HealthPermissionManager.PermissionKey> {
    override fun invoke(): Set<HealthPermissionManager.PermissionKey> {
        return setOf(
                HealthPermissionManager.PermissionKey("com.samsung.health.weight",
                        HealthPermissionManager.PermissionType.WRITE))
    }
}
