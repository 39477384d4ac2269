package app.core.ui.widget.layout.base;

import android.content.Context;

/** A screen that hosts views and opens what they ask for from its context. */
public interface HostView {
    Context getContext();
}
