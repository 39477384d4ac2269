/*
 * Unregisters a PendingIntent from session updates as a pending call. doExecute casts the client
 * to currentCommandUuid and wraps this call in a StatusCallback. It then sends a
 * SessionUnregistrationRequest with the intent, and the service's status reply completes the call.
 */
package com.google.android.gms.internal.fitness;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.request.SessionUnregistrationRequest;

final class UnregisterPendingIntentCall extends buildCurrentUser {
    final PendingIntent intent;

    UnregisterPendingIntentCall(SessionsApiImpl sessionsApiImpl, GoogleApiClient client, PendingIntent intent) {
        super(client);
        this.intent = intent;
    }

    @Override
    protected final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        BaseGmsClient apiClient = (currentCommandUuid) anyClient;
        StatusCallback callback = new StatusCallback(this);
        ((SessionsService) apiClient.getService()).unregisterForSessions(new SessionUnregistrationRequest(intent, callback));
    }
}
