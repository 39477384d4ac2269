/*
 * Bridges a status-only API result into a Task. setResult treats the result as a Status and,
 * through TaskUtil, completes the TaskCompletionSource either with success or with an
 * ApiException.
 */
package com.google.android.gms.internal.fitness;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class TaskResultCallback implements BaseImplementation.ResultHolder {
    final TaskCompletionSource taskSource;

    TaskResultCallback(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void setResult(Object result) {
        TaskUtil.setResultOrApiException((Status) result, this.taskSource);
    }

    @Override
    public final void setFailedResult(Status status) {
        // Failure statuses must arrive through setResult, because this method always throws.
        throw new UnsupportedOperationException("This method should never get invoked");
    }
}
