/*
 * Groups several pending results into one that completes after all of them report. The constructor
 * copies the list into an array and registers a BatchStatusListener on each child. Those listeners
 * share the batch's lock, count down remainingCount, and read or set the canceled and failed flags
 * through the static accessors below. When the count reaches zero, the batch either cancels itself
 * or sets a BatchResult that holds the child array. Builder collects the children and hands out
 * index tokens for BatchResult.take.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayList;
import java.util.List;

public final class BatchPendingResult extends BasePendingResult<BatchResult> {
    /**
     * Set when any child reports a canceled status; when the count reaches zero it is checked
     * before failed.
     */
    private boolean canceled;
    private boolean failed;
    private final Object lock = new Object();
    /**
     * Children that have not yet reported; it starts at the list size and after construction
     * changes only under lock.
     */
    private int remainingCount;
    private final PendingResult<?>[] results;

    BatchPendingResult(List<PendingResult<?>> list, GoogleApiClient apiClient, BatchSettings batchSettings) {
        super(apiClient);
        int size = list.size();
        this.remainingCount = size;
        this.results = new PendingResult[size];
        // An empty batch has no listeners to complete it, so it succeeds at once with an empty
        // array.
        if (list.isEmpty()) {
            setResult(new BatchResult(Status.RESULT_SUCCESS, this.results));
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            PendingResult<?> pendingResult = list.get(i);
            this.results[i] = pendingResult;
            pendingResult.addStatusListener(new BatchStatusListener(this));
        }
    }

    // Cancels only this batch, without cancelling the pending results it holds.
    static void cancelSelf(BatchPendingResult batchPendingResult) {
        batchPendingResult.callSuperCancel();
    }

    @Override
    @NonNull
    public final BatchResult createFailedResult(@NonNull Status status) {
        return new BatchResult(status, this.results);
    }

    /**
     * Cancels the batch itself first, then every child it holds.
     */
    @Override
    public final void cancel() {
        super.cancel();
        for (PendingResult<?> pendingResult : this.results) {
            pendingResult.cancel();
        }
    }

    static boolean isFailed(BatchPendingResult batchPendingResult) {
        return batchPendingResult.failed;
    }

    static boolean wasCanceled(BatchPendingResult batchPendingResult) {
        return batchPendingResult.canceled;
    }

    static PendingResult<?>[] getPendingResults(BatchPendingResult batchPendingResult) {
        return batchPendingResult.results;
    }

    static Object getLock(BatchPendingResult batchPendingResult) {
        return batchPendingResult.lock;
    }

    // The flag argument is ignored; the field is always set to true.
    static void setCanceled(BatchPendingResult batchPendingResult, boolean value) {
        batchPendingResult.canceled = true;
    }

    static int getRemainingCount(BatchPendingResult batchPendingResult) {
        return batchPendingResult.remainingCount;
    }

    static void setRemainingCount(BatchPendingResult batchPendingResult, int remainingCount) {
        batchPendingResult.remainingCount = remainingCount;
    }

    // The flag argument is ignored; the field is always set to true.
    static void setFailed(BatchPendingResult batchPendingResult, boolean value) {
        batchPendingResult.failed = true;
    }

    public static final class Builder {
        private List<PendingResult<?>> pendingResults = new ArrayList();
        private GoogleApiClient apiClient;

        public Builder(@NonNull GoogleApiClient apiClient) {
            this.apiClient = apiClient;
        }

        @NonNull
        public final <R extends Result> BatchResultToken<R> add(@NonNull PendingResult<R> pendingResult) {
            // The token's index is the child's position before adding, so the first add gets 0 and
            // the second gets 1.
            BatchResultToken<R> batchResultToken = new BatchResultToken<>(this.pendingResults.size());
            this.pendingResults.add(pendingResult);
            return batchResultToken;
        }

        @NonNull
        public final BatchPendingResult build() {
            // No BatchSettings are passed, and later adds to this builder do not reach a batch
            // already built, since the constructor copies the list into an array.
            return new BatchPendingResult(this.pendingResults, this.apiClient, null);
        }
    }

    private void callSuperCancel() {
        super.cancel();
    }
}
