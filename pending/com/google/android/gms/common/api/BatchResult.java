/*
 * Carries a batch's final status and its child pending results, from which callers take each
 * child's result by token.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public final class BatchResult implements Result {
    private final Status status;
    private final PendingResult<?>[] results;

    BatchResult(Status status2, PendingResult<?>[] pendingResultArr) {
        this.status = status2;
        this.results = pendingResultArr;
    }

    @Override
    @NonNull
    public final Status getStatus() {
        return this.status;
    }

    @NonNull
    public final <R extends Result> R take(@NonNull BatchResultToken<R> batchResultToken) {
        // Only the upper bound is checked; the cast to R relies on the type the token got from
        // Builder.add, and await gets a zero timeout.
        com.google.android.gms.common.internal.Preconditions.checkArgument(batchResultToken.index < this.results.length, "The result token does not belong to this batch");
        return (R) this.results[batchResultToken.index].await(0L, TimeUnit.MILLISECONDS);
    }
}
