package app.health.core.main.util

/**
 * The session the main screen was opened with, for the requests made while it is open.
 */
object SessionManager {
    var token: String = ""
        private set

    fun init(token: String) {
        this.token = token
    }
}
