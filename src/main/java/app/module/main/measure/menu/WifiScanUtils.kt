/*
 * Encodes Wi-Fi scan support as 1 or 0 and tests only the lowest category bit, so category 3 gives
 * true and 2 false.
 */
package app.module.main.measure.menu

fun toWifiScanFlag(isSupportWifiScan: Boolean): Int {
    return if (isSupportWifiScan) 1 else 0
}

fun hasWifiScan(productCategory: Int): Boolean {
    return productCategory and 1 == 1
}
