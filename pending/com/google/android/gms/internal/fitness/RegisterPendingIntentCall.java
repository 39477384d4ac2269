/*
 * Registers for data source updates with the data sources service as a pending call. The
 * constructor keeps the registration options, the listener and the PendingIntent. doExecute
 * bundles them with a StatusCallback that wraps this call into one RegistrationRequest, and the
 * service's status reply completes the call.
 */
package com.google.android.gms.internal.fitness;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.data.DataSourceListener;
import com.google.android.gms.fitness.request.RegistrationOptions;
import com.google.android.gms.fitness.request.RegistrationRequest;

final class RegisterPendingIntentCall extends DataSourcesApiCall {
    final RegistrationOptions request;
    final DataSourceListener dataSource;
    final PendingIntent intent;

    RegisterPendingIntentCall(DataSourcesApiImpl dataSourcesApiImpl, GoogleApiClient client, RegistrationOptions registrationOptions, DataSourceListener dataSource, PendingIntent intent) {
        super(client);
        this.request = registrationOptions;
        this.dataSource = dataSource;
        this.intent = intent;
    }

    @Override
    protected final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        // The connected client is cast to fotaUrlChunks; any other client type throws
        // ClassCastException.
        BaseGmsClient apiClient = (fotaUrlChunks) anyClient;
        StatusCallback callback = new StatusCallback(this);
        ((DataSourcesService) apiClient.getService()).register(new RegistrationRequest(request, this.dataSource, intent, callback));
    }

    @Override
    protected final Result createFailedResult(Status result) {
        // The failure Status is itself the Result, so it is returned unchanged with no wrapper.
        return result;
    }
}
