/*
 * Reads fitness goals from the goals service as a pending call. doExecute wraps this call in a
 * GoalsResultCallback. It then sends a GoalsReadRequest built from the caller's request and that
 * callback, and the service's reply completes the call.
 */
package com.google.android.gms.internal.fitness;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.request.GoalsReadRequest;
import com.google.android.gms.fitness.result.GoalsResult;

import java.util.Collections;

final class ReadGoalsCall extends GoalsApiCall {
    final GoalsReadRequest request;

    ReadGoalsCall(GoalsApiImpl goalsApiImpl, GoogleApiClient client, GoalsReadRequest request) {
        super(client);
        this.request = request;
    }

    @Override
    protected final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        BaseGmsClient apiClient = (GoalsClient) anyClient;
        GoalsResultCallback callback = new GoalsResultCallback(this);
        ((GoalsService) apiClient.getService()).readGoals(new GoalsReadRequest(request, callback));
    }

    @Override
    protected final Result createFailedResult(Status status) {
        // On failure the result carries the failing status and an empty goal list rather than
        // null, so callers can iterate over it without a null check.
        return new GoalsResult(status, Collections.emptyList());
    }
}
