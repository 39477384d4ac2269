/*
 * One step in a chain of results: then adds a transform that yields a new step, and andFinally
 * attaches the last callbacks.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public abstract class ChainedPendingResult<R extends Result> {
    @NonNull
    public abstract <S extends Result> ChainedPendingResult<S> then(@NonNull ResultTransform<? super R, ? extends S> transform);

    public abstract void andFinally(@NonNull ResultCallbacks<? super R> resultCallbacks);
}
