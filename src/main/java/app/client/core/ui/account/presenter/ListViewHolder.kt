/*
 * Presenter bound to an ItemView, adding nothing beyond what BasePresenter provides.
 */
package app.client.core.ui.account.presenter

import com.torravel.foreign.base.BasePresenter
import app.client.core.ui.widget.item.ItemView

class ListViewHolder : BasePresenter<ItemView> {

    constructor(view: ItemView) : super(view)
}
