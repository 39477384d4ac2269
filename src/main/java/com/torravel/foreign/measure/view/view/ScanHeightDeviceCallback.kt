/*
 * Callback interface that reports one scan result as a mac string and a weight value.
 */
package com.torravel.foreign.measure.view.view

interface ScanHeightDeviceCallback {
    fun onScanResult(mac:String,weight:Double)
}
