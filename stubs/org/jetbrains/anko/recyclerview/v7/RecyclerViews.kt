// Stand-in for Anko's RecyclerView builders (org.jetbrains.anko:anko-recyclerview-v7), which the
// registry does not serve. They create a real RecyclerView.
package org.jetbrains.anko.recyclerview.v7

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

inline fun Context.recyclerView(init: RecyclerView.() -> Unit): RecyclerView = RecyclerView(this).apply(init)
