package app.core.health.data.user.store

import app.scale.data.core.user.repository.UserRepository

/**
 * The indicator settings each user stored on this phone has: which optional report items they
 * see.
 */
class UserIndicatorStore {

    /**
     * A user's setting: level is their user type (2 for a special user, who keeps a setting of
     * their own), value their indicator bits (index_extension; negative for every item).
     */
    class Record(val level: Int?, val value: Int)

    /** The setting of the stored user of that server id; level 0 and every item for an unknown user. */
    fun getRecord(userId: Long): Record {
        val user = UserRepository().getUserByServerId(userId) ?: return Record(0, -1)
        return Record(user.userType ?: 0, user.indexExtension ?: -1)
    }
}
