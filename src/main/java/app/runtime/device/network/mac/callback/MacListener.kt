/*
 * Defines a two-method callback that receives a non-null MAC string, plus a possibly null message.
 */
package app.runtime.device.network.mac.callback

interface MacListener {
    fun onMac(mac: String)

    fun onMessage(message: String?, mac: String)
}
