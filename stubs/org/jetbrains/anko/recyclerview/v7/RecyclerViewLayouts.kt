// Stand-in for Anko's RecyclerView builder inside a layout (org.jetbrains.anko:anko-recyclerview-v7),
// which the registry does not serve: it creates a real RecyclerView, runs `init` on it and adds it
// to the parent layout.
package org.jetbrains.anko.recyclerview.v7

import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.recyclerView(init: RecyclerView.() -> Unit): RecyclerView = ankoView(::RecyclerView, 0, init)
