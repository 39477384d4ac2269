package app.core.common.data.user.repository

import app.core.shared.domain.user.terms.UserTermsManager

/** The consent screen's answer for a user: UserTermsManager's record, to be uploaded while mode is 0. */
object UserSync {
    @JvmStatic
    fun setSync(serverId: Long, sync: Boolean, mode: Int) = UserTermsManager.addUserTerms(serverId, sync, mode)
}
