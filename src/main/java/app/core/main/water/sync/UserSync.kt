package app.core.main.water.sync

/**
 * Whose drinks of water the next sync (DeviceSync) brings to the server.
 */
object UserSync {
    var userId: Long = 0L
        private set

    fun setUserId(userId: Long) {
        this.userId = userId
    }
}
