package app.scale.foreign.user.measurement.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.ui.contract.BaseView
import com.torravel.foreign.measure.result.UnKnownData

/** The screen of the measurements no user was found for: DeleteDataPresenter deletes or assigns them. */
interface DeleteDataView : BasePresenter.BaseView, BaseView {
    fun showUnknownData(list: List<UnKnownData>)

    /** The measurements were given to a user: asks for the list again. */
    fun reload()

    fun onDeleteSuccess()
}
