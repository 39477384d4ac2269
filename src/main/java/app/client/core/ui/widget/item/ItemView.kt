package app.client.core.ui.widget.item

import com.torravel.foreign.base.BasePresenter

/** One row's view, driven by its own presenter (ListViewHolder). */
interface ItemView : BasePresenter.BaseView
