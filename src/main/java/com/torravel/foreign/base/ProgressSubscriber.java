package com.torravel.foreign.base;

import android.content.Context;

/** A request of a screen that waits for it: a failure is told in a toast. */
public class ProgressSubscriber<T> extends BaseSubscriber<T> {
    public ProgressSubscriber(Context context) {
        super(true);
    }
}
