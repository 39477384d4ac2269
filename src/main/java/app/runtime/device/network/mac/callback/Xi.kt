/*
 * Declares an empty interface that has no methods or properties to implement.
 */
package app.runtime.device.network.mac.callback

interface Xi
