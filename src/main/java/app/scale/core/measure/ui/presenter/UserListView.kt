package app.scale.core.measure.ui.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.user.model.UserModel

/** A screen that lists the users to give measurements to one of them. */
interface UserListView : BasePresenter.BaseView {
    fun showUserList(list: ArrayList<UserModel>)

    fun hideLoading()

    /** The measurements were given to the user. */
    fun finishAllocate()
}
