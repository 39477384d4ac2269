/*
 * Declares view callbacks that receive a ThirdAccountListModel and party text strings for display.
 */
package app.core.module.system.settings.mvp

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.system.model.ThirdAccountListModel

interface ThirdAccountListView : BasePresenter.BaseView {
    fun showAccountList(bean: ThirdAccountListModel)
    fun showPartyName(party: String)
    fun showParty(party:String)
}
