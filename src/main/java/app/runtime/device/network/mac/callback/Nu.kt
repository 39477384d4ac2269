/*
 * Declares an empty interface that has no members to override when implemented.
 */
package app.runtime.device.network.mac.callback

interface Nu
