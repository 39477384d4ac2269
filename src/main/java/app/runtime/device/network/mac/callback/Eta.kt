/*
 * Declares an empty interface, so implementing classes gain no obligations from it.
 */
package app.runtime.device.network.mac.callback

interface Eta
