/*
 * View contract for showing a user model or clearing the displayed one.
 */
package app.feature.device.height.measure.view

import com.torravel.foreign.base.ui.contract.BaseView
import com.torravel.foreign.user.model.UserModel

interface UserView : BaseView {
    fun showUserModel(userModel: UserModel)
    fun clearUserModel()
}
