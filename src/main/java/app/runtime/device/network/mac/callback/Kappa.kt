/*
 * Declares an empty interface, so a class implementing it needs no overrides.
 */
package app.runtime.device.network.mac.callback

interface Kappa
