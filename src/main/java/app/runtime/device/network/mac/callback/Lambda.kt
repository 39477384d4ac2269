/*
 * Declares an empty interface that has no functions or properties to supply.
 */
package app.runtime.device.network.mac.callback

interface Lambda
