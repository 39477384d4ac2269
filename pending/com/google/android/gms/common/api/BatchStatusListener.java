/*
 * Counts down one child of a batch and, for the last child, completes or cancels the whole batch.
 */
package com.google.android.gms.common.api;

final class BatchStatusListener implements PendingResult.StatusListener {
    final BatchPendingResult batch;

    BatchStatusListener(BatchPendingResult batchPendingResult) {
        this.batch = batchPendingResult;
    }

    @Override
    public final void onComplete(Status status) {
        synchronized (BatchPendingResult.getLock(this.batch)) {
            // Once the batch is canceled, later reports are dropped without touching the count.
            if (this.batch.isCanceled()) {
                return;
            }
            // A canceled child is not also marked failed, and canceled wins over failed when the
            // count reaches zero.
            if (status.isCanceled()) {
                BatchPendingResult.setCanceled(this.batch, true);
            } else if (!status.isSuccess()) {
                BatchPendingResult.setFailed(this.batch, true);
            }
            BatchPendingResult.setRemainingCount(this.batch, BatchPendingResult.getRemainingCount(this.batch) - 1);
            if (BatchPendingResult.getRemainingCount(this.batch) == 0) {
                if (BatchPendingResult.wasCanceled(this.batch)) {
                    BatchPendingResult.cancelSelf(this.batch);
                } else {
                    // For example, three children where one fails and two succeed take the count
                    // from 3 to 0 with failed set, giving a Status built from code 13 instead of
                    // RESULT_SUCCESS.
                    Status status2 = BatchPendingResult.isFailed(this.batch) ? new Status(13) : Status.RESULT_SUCCESS;
                    BatchPendingResult batchPendingResult = this.batch;
                    batchPendingResult.setResult(new BatchResult(status2, BatchPendingResult.getPendingResults(batchPendingResult)));
                }
            }
        }
    }
}
