/*
 * A pending result that can also be polled with isDone and read with get.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public abstract class ValuePendingResult<R extends Result> extends PendingResult<R> {
    public abstract boolean isDone();

    @NonNull
    public abstract R get();
}
