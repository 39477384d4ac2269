/*
 * Defines a result that arrives later, which callers wait on with await, receive through
 * callbacks, or cancel. addStatusListener and then throw UnsupportedOperationException unless a
 * subclass overrides them.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

@com.google.android.gms.common.annotation.KeepForSdk
public abstract class PendingResult<R extends Result> {
    public abstract void cancel();

    public abstract boolean isCanceled();

    @NonNull
    public abstract R await();

    @NonNull
    public abstract R await(long timeout, @NonNull TimeUnit timeUnit);

    public abstract void setResultCallback(@NonNull ResultCallback<? super R> callback);

    public abstract void setResultCallback(@NonNull ResultCallback<? super R> callback, long timeout, @NonNull TimeUnit timeUnit);

    @com.google.android.gms.common.annotation.KeepForSdk
    public interface StatusListener {
        @com.google.android.gms.common.annotation.KeepForSdk
        void onComplete(@NonNull Status status);
    }

    /**
     * BatchPendingResult calls this on every child, so a batch's children must come from
     * subclasses that override it.
     */
    @com.google.android.gms.common.annotation.KeepForSdk
    public void addStatusListener(@NonNull StatusListener statusListener) {
        throw new UnsupportedOperationException();
    }

    /**
     * Chaining is available only in subclasses that override this method.
     */
    @NonNull
    public <S extends Result> ChainedPendingResult<S> then(@NonNull ResultTransform<? super R, ? extends S> transform) {
        throw new UnsupportedOperationException();
    }
}
