/*
 * Declares an empty interface, so implementing it adds no required members.
 */
package app.runtime.device.network.mac.callback

interface Delta
