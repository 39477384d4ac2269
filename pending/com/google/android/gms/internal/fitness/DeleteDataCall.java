/*
 * Sends a data deletion request to the history service as a status-only pending call. doExecute
 * builds a new DataDeleteRequest from the caller's request plus a StatusCallback that wraps this
 * call. The service's status reply then completes the call.
 */
package com.google.android.gms.internal.fitness;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.request.DataDeleteRequest;

final class DeleteDataCall extends HistoryStatusCall {
    final DataDeleteRequest request;

    DeleteDataCall(HistoryApiImpl historyApiImpl, GoogleApiClient client, DataDeleteRequest request) {
        super(client);
        this.request = request;
    }

    @Override
    protected final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        BaseGmsClient apiClient = (HistoryClient) anyClient;
        StatusCallback callback = new StatusCallback(this);
        ((HistoryService) apiClient.getService()).deleteData(new DataDeleteRequest(request, callback));
    }
}
