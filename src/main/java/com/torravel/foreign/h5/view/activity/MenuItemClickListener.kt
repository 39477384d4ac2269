/*
 * Handles a menu list row click by passing the clicked index to the MenuBean, then dismissing the
 * given CustomPopup.
 */
package com.torravel.foreign.h5.view.activity

import com.dravanex.jsbridge.model.MenuBean
import common.menu.base.list.adapter.MenuListAdapter
import belneLio.runcoboOruncobo0OoO.runcobo0Oruncoboruncoboo.fenbeTra.runcoboOruncobo0OOo.CustomPopup

internal class MenuItemClickListener(
    private val bean: MenuBean,
    private val popup: CustomPopup,
) : MenuListAdapter.OnItemClickListener {

    override fun onClick(index: Int) {
        // The index is forwarded unchanged, with no range check here.
        bean.invokeIndex(index)
        popup.dismiss()
    }

}
