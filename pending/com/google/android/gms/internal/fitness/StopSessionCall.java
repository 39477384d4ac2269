/*
 * Stops a session through the sessions service as a pending call. doExecute sends a
 * SessionStopRequest that holds a null first argument, the session id and a SessionStopCallback
 * wrapping this call. On failure the result pairs the status with an empty list.
 */
package com.google.android.gms.internal.fitness;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.request.SessionStopRequest;
import com.google.android.gms.fitness.result.SessionStopResult;

import java.util.Collections;

final class StopSessionCall extends BaseIndicator {
    final String sessionId;

    StopSessionCall(SessionsApiImpl sessionsApiImpl, GoogleApiClient client, String packageName, String sessionId) {
        super(client);
        this.sessionId = sessionId;
    }

    @Override
    protected final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        BaseGmsClient apiClient = (currentCommandUuid) anyClient;
        SessionStopCallback callback = new SessionStopCallback(this, null);
        ((SessionsService) apiClient.getService()).stopSession(new SessionStopRequest(null, sessionId, callback));
    }

    @Override
    protected final Result createFailedResult(Status status) {
        // Collections.emptyList is immutable, so holders of a failed result cannot add to its
        // list.
        return new SessionStopResult(status, Collections.emptyList());
    }
}
