package app.core.common.settings.mvp.system

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.system.model.SystemModel

/** The settings hub as its presenter sees it. */
interface SystemView : BasePresenter.BaseView {
    fun showSystemList(list: List<SystemModel>)
}
