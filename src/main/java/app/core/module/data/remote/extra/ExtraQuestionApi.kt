package app.core.module.data.remote.extra

import app.module.lib.common.core.usecase.BaseUseCase
import app.scale.data.core.user.repository.UserRepository
import com.torravel.foreign.user.model.UserModel
import io.reactivex.Observable

/**
 * The family members' removal: a remote family member (user type 2) is unlinked from the
 * account, a local one deleted; once the backend agrees, the phone's copy goes too.
 */
class ExtraQuestionApi : BaseUseCase() {
    private val userRepository = UserRepository()

    fun deleteUser(user: UserModel): Observable<Any> {
        val ids = user.serverId.toString()
        val request: Observable<*> = if (user.userType == 2) userRepository.deleteRemote(ids) else userRepository.removeUsers(ids)
        return wrap(request.map { it as Any }.doOnNext {
            userRepository.removeUser(user.serverId)
        })
    }
}
