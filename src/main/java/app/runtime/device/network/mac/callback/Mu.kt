/*
 * Declares an empty interface, so implementing it requires no member definitions.
 */
package app.runtime.device.network.mac.callback

interface Mu
