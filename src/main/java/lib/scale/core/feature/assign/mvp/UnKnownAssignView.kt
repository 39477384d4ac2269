package lib.scale.core.feature.assign.mvp

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.user.model.UserModel

/** The screen that gives unknown measurements to a user it lets pick. */
interface UnKnownAssignView : BasePresenter.BaseView {
    fun showUserList(list: ArrayList<UserModel>)

    fun onDataEmpty()

    /** The measurements were given to the user. */
    fun finishWithResult()
}
