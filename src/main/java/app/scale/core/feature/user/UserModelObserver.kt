/*
 * Subscriber that passes each emitted UserModel to UserManager.updateUser, after the base class
 * has run its own onNext handling.
 */
package app.scale.core.feature.user

import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.model.UserManager

class UserModelObserver : BaseSubscriber<UserModel>() {

    override fun onNext(t: UserModel) {
        super.onNext(t)
        UserManager.updateUser(t)
    }
}
