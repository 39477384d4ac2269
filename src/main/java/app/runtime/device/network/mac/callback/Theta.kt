/*
 * Declares an empty interface, so implementers need not add any methods.
 */
package app.runtime.device.network.mac.callback

interface Theta
