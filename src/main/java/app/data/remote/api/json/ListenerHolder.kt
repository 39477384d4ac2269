/*
 * Holds one global, mutable, nullable JsonSubscriber that any caller may replace.
 */
package app.data.remote.api.json

object ListenerHolder {
    var listener: JsonSubscriber? = null
}
