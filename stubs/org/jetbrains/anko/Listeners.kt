// Stand-in for Anko's click listener (org.jetbrains.anko.onClick, anko-sdk15 0.9), which the
// registry does not serve: the view calls `l` with itself when clicked.
package org.jetbrains.anko

import android.view.View

fun View.onClick(l: (v: View?) -> Unit) = setOnClickListener { v -> l(v) }
