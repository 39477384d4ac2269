package app.scale.core.feature.user

import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.model.UserModelStore

class UserModelObserver : DefaultSubscriber<UserModel>() {

    override fun onNext(t: UserModel) {
        super.onNext(t)
        // Runs after base handling, so each emitted user replaces the stored one.
        UserModelStore.updateUser(t)
    }
}
