/*
 * Reads the daily total of one data type from the history service as a pending API call. doExecute
 * casts the connected client and wraps this call in a DailyTotalCallback so that the service's
 * reply completes it. It then sends a DailyTotalRequest that carries the requested type and the
 * includeRaw flag. When the call fails, createFailedResult builds a result whose data set is empty
 * but is still tagged with the requested type.
 */
package com.google.android.gms.internal.fitness;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DailyTotalRequest;
import com.google.android.gms.fitness.result.DailyTotalResult;

final class DailyTotalCall extends HistoryResultCall {
    final DataType dataType;
    final boolean includeRaw;

    DailyTotalCall(HistoryApiImpl historyApiImpl, GoogleApiClient client, DataType dataType, boolean includeRaw) {
        super(client);
        this.dataType = dataType;
        this.includeRaw = includeRaw;
    }

    @Override
    protected final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        // The cast expects the client registered for the history API; any other client type throws
        // ClassCastException here.
        BaseGmsClient apiClient = (HistoryClient) anyClient;
        // The callback holds a reference to this call, which is how the service response finds its
        // way back to it.
        DailyTotalCallback dailyTotalCallback = new DailyTotalCallback(this);
        ((HistoryService) apiClient.getService()).readDailyTotal(new DailyTotalRequest(dailyTotalCallback, dataType, includeRaw));
    }

    @Override
    protected final Result createFailedResult(Status status) {
        // Failed results carry an empty data set for the requested type
        DataType dataType = this.dataType;
        DataSource.Builder builder = new DataSource.Builder();
        builder.setType(1);
        builder.setDataType(dataType);
        // No data points are added to the builder, so the failed result carries a data set with no
        // values.
        return new DailyTotalResult(status, DataSet.builder(builder.build()).build());
    }
}
