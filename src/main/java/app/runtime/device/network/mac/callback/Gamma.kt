/*
 * Declares an empty interface, so implementers need not write any members.
 */
package app.runtime.device.network.mac.callback

interface Gamma
