/*
 * Declares an empty interface, so implementing classes need not write any members.
 */
package app.runtime.device.network.mac.callback

interface Zeta
