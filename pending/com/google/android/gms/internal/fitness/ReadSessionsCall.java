/*
 * Reads sessions from the sessions service as a pending call. It passes a SessionReadCallback that
 * wraps this call inside a new SessionReadRequest built from the caller's request.
 */
package com.google.android.gms.internal.fitness;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionReadResult;

import java.util.ArrayList;

final class ReadSessionsCall extends BaseIndicator {
    final SessionReadRequest request;

    ReadSessionsCall(SessionsApiImpl sessionsApiImpl, GoogleApiClient client, SessionReadRequest request) {
        super(client);
        this.request = request;
    }

    @Override
    protected final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        // The client is cast to currentCommandUuid before its service is fetched; any other client
        // type throws ClassCastException.
        BaseGmsClient apiClient = (currentCommandUuid) anyClient;
        SessionReadCallback callback = new SessionReadCallback(this, null);
        ((SessionsService) apiClient.getService()).readSession(new SessionReadRequest(request, callback));
    }

    @Override
    protected final Result createFailedResult(Status status) {
        // A failure yields two new empty lists plus the status, so this result is never built with
        // null lists.
        return new SessionReadResult(new ArrayList(), new ArrayList(), status);
    }
}
