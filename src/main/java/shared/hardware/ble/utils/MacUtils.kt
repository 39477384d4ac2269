package shared.hardware.ble.utils

/** MAC addresses of BLE devices. */
object MacUtils {

    /**
     * The address a band advertises under once it restarts into its firmware-update bootloader:
     * its own address with the last byte one higher (FF wraps to 00). Null for an address that is
     * not six hex bytes.
     */
    fun toDfuMac(address: String?): String? {
        val parts = address?.split(":") ?: return null
        if (parts.size != 6) return null
        val last = parts[5].toIntOrNull(16) ?: return null
        return (parts.take(5) + String.format("%02X", (last + 1) and 0xFF)).joinToString(":")
    }
}
