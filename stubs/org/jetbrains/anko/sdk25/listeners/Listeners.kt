// Stand-in for Anko's click listener (org.jetbrains.anko:anko-sdk25-listeners), which the registry
// does not serve: the view calls `l` with itself when clicked.
package org.jetbrains.anko.sdk25.listeners

import android.view.View

fun View.onClick(l: (v: View?) -> Unit) = setOnClickListener { v -> l(v) }
