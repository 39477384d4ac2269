package app.core.main.girth.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.girth.model.OnGirthModel

/** The girth records of one site, one a day (or a month). */
interface GirthListView : BasePresenter.BaseView {
    fun showGirthList(list: List<OnGirthModel>)
}
