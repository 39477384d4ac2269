/*
 * Callback contract for receiving a view's new and previous scroll offsets.
 */
package com.torravel.foreign.scrollview;

import android.view.View;

public interface ScrollListener {
	public void onScrollChanged(View who, int l, int t, int oldl, int oldt);
}
