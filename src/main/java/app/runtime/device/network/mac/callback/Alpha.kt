/*
 * Declares an empty interface, so implementers need not provide any members.
 */
package app.runtime.device.network.mac.callback

interface Alpha
