/*
 * Exposes fitness history operations as Tasks: deleting, inserting, reading and updating data, and
 * registering or unregistering data-update listeners. Each public method hands the client's
 * asGoogleApiClient() and its argument to one static HistoryApi instance, then converts the
 * returned pending result with PendingResultUtil. Calls that yield no value go through toVoidTask,
 * the two single-DataSet reads go through toTask with a converter, and readData goes through
 * toResponseTask. The impl field is shared by every instance, so the only per-client input is the
 * GoogleApiClient that each instance supplies.
 */
package app.lib.health.fitness.client;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataUpdateListenerRegistrationRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.internal.fitness.oo0oOO0;
import com.google.android.gms.tasks.Task;

@Deprecated
public class HistoryClient extends com.google.android.gms.common.api.GoogleApi<com.google.android.gms.common.api.Api.ApiOptions.fenbeTra_2> {

    public static final int VERSION = 0;

    // Backing implementation; every call goes through the client's GoogleApiClient.
    private static final HistoryApi impl;

    /**
     * Package-private Activity constructor; it passes the same API key, options and default
     * settings as the Context constructor, so the two differ only in what they are bound to.
     */
    HistoryClient(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull com.google.android.gms.common.api.Api.ApiOptions.fenbeTra_2 options) {
        super(activity, com.google.android.gms.internal.fitness.runcoboOruncoboOoOO.o00OOOo0, options, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    /**
     * Protected so that subclasses can build a client from any Context.
     */
    @com.google.android.gms.common.internal.OooO00o
    protected HistoryClient(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull com.google.android.gms.common.api.Api.ApiOptions.fenbeTra_2 options) {
        super(context, com.google.android.gms.internal.fitness.runcoboOruncoboOoOO.o00OOOo0, options, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @androidx.annotation.NonNull
    public Task<Void> deleteData(@androidx.annotation.NonNull DataDeleteRequest request) {
        return PendingResultUtil.toVoidTask(impl.deleteData(asGoogleApiClient(), request));
    }

    @androidx.annotation.NonNull
    public Task<Void> insertData(@androidx.annotation.NonNull DataSet dataSet) {
        return PendingResultUtil.toVoidTask(impl.insertData(asGoogleApiClient(), dataSet));
    }

    @androidx.annotation.NonNull
    public Task<Void> unregisterDataUpdates(@androidx.annotation.NonNull PendingIntent pendingIntent) {
        return PendingResultUtil.toVoidTask(impl.unregisterDataUpdates(asGoogleApiClient(), pendingIntent));
    }

    @androidx.annotation.NonNull
    public Task<DataSet> readDataSet(@androidx.annotation.NonNull DataType dataType) {
        // Uses DailyTotalDataSetConverterAlt while readLatestDataSet uses
        // DailyTotalDataSetConverter, so the two reads can convert their results differently.
        return PendingResultUtil.toTask(impl.readDataSet(asGoogleApiClient(), dataType), DailyTotalDataSetConverterAlt.INSTANCE);
    }

    @androidx.annotation.NonNull
    public Task<com.google.android.gms.fitness.result.DataReadResponse> readData(@androidx.annotation.NonNull DataReadRequest request) {
        // A new DataReadResponse is built on each call, so no response object is shared between
        // tasks.
        return PendingResultUtil.toResponseTask(impl.readData(asGoogleApiClient(), request), new com.google.android.gms.fitness.result.DataReadResponse());
    }

    @androidx.annotation.NonNull
    public Task<Void> registerDataUpdateListener(@androidx.annotation.NonNull DataUpdateListenerRegistrationRequest request) {
        return PendingResultUtil.toVoidTask(impl.registerDataUpdateListener(asGoogleApiClient(), request));
    }

    @androidx.annotation.NonNull
    public Task<DataSet> readLatestDataSet(@androidx.annotation.NonNull DataType dataType) {
        return PendingResultUtil.toTask(impl.readLatestDataSet(asGoogleApiClient(), dataType),
            DailyTotalDataSetConverter.INSTANCE);
    }

    @androidx.annotation.NonNull
    public Task<Void> updateData(@androidx.annotation.NonNull DataUpdateRequest request) {
        return PendingResultUtil.toVoidTask(impl.updateData(asGoogleApiClient(), request));
    }

    static {
        // Runs once when the class loads, before any constructor, so impl is set before any method
        // can use it.
        impl = new oo0oOO0();
    }
}
