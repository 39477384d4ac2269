/*
 * Binds a CustomPopup's view by turning its RecyclerView into a vertical list backed by the
 * supplied MenuListAdapter.
 */
package com.torravel.foreign.h5.view.activity

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.runcobo.R
import common.menu.base.list.adapter.MenuListAdapter
import belneLio.runcoboOruncobo0OoO.runcobo0Oruncoboruncoboo.fenbeTra.runcoboOruncobo0OOo.CustomPopup

internal class PopupViewInitializer(
    private val context: Context,
    private val adapter: MenuListAdapter,
) : CustomPopup.ViewBinder {

    override fun bindView(view: View, popup: CustomPopup) {
        // Assigning to a non-null RecyclerView makes a missing id fail with a
        // NullPointerException.
        val rv: RecyclerView = view.findViewById(R.id.h5_ppw_rv)
        // The false argument keeps items in top-to-bottom order instead of reversed.
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv.adapter = adapter
    }

}
