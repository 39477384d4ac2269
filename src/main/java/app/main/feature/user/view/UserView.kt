/*
 * Declares the user screen's view contract, adding nothing to BaseView.
 */
package app.main.feature.user.view

import com.torravel.foreign.base.BasePresenter

interface UserView : BasePresenter.BaseView
