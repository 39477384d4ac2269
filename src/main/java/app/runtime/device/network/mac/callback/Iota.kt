/*
 * Declares an empty interface that has no members for implementers to define.
 */
package app.runtime.device.network.mac.callback

interface Iota
