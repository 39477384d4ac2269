/*
 * Declares an empty interface with nothing for an implementing class to supply.
 */
package app.runtime.device.network.mac.callback

interface Epsilon
