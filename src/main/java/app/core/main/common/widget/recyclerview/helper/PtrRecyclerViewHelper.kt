package app.core.main.common.widget.recyclerview.helper

import androidx.recyclerview.widget.RecyclerView
import app.core.widget.recycler.RecyclerViewHelper
import `in`.srain.cube.views.ptr.PtrFrameLayout

/** A RecyclerViewHelper for a list inside a pull-to-refresh frame: the frame's header closes when a load ends. */
class PtrRecyclerViewHelper<DATA>(private val ptrLayout: PtrFrameLayout) :
    RecyclerViewHelper<DATA>(ptrLayout.contentView as RecyclerView) {

    override fun onLoadEnd() {
        ptrLayout.refreshComplete()
    }
}
