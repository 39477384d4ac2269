/*
 * Action names for the stages of a firmware upgrade, an extra key for progress, and five UUID
 * objects that all use the Bluetooth base UUID.
 */
package scale.sdk.ble.constant;

import java.util.UUID;

public interface OtaConstants {
    String ACTION_OTA_START = "action_ota_start"; // 开始升级
    String ACTION_OTA_COMPLETED = "action_ota_completed"; // 升级完成
    String ACTION_OTA_PROGRESS = "action_ota_progress"; // 升级进度
    String ACTION_OTA_FAILED = "action_ota_failed"; // 升级失败
    String ACTION_OTA_UPGRADING = "action_ota_upgrading"; // 升级中
    String EXTRA_OTA_PROGRESS = "extra_ota_progress";

    /**
     * UUID.fromString runs once, when the interface is initialized, so a malformed string would
     * throw IllegalArgumentException at that point and not at the place of use.
     */
    UUID UUID_00008018 = UUID.fromString("00008018-0000-1000-8000-00805f9b34fb");

    UUID UUID_00008020 = UUID.fromString("00008020-0000-1000-8000-00805f9b34fb");

    UUID UUID_00008021 = UUID.fromString("00008021-0000-1000-8000-00805f9b34fb");

    UUID UUID_00008022 = UUID.fromString("00008022-0000-1000-8000-00805f9b34fb");

    UUID UUID_00008023 = UUID.fromString("00008023-0000-1000-8000-00805f9b34fb");
}
