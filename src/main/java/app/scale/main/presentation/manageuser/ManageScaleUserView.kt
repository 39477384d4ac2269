package app.scale.main.presentation.manageuser

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.user.bean.ScaleUsersBean

/** The scale-user management screen as ScaleUserPresenter drives it. */
interface ManageScaleUserView : BasePresenter.BaseView, BasePresenter.ExtendedView {
    fun setUserList(data: List<ScaleUsersBean>)

    /** The user was unbound from the scale. */
    fun removeUser(userId: String)

    fun showCancelBindFailed()
}
