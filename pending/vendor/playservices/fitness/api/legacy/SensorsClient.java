package vendor.playservices.fitness.api.legacy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.result.DataSourcesResult;
import com.google.android.gms.internal.fitness.o00OOOOo;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Client for finding data sources and registering for sensor data updates.
 */
@Deprecated
public class SensorsClient
        extends com.google.android.gms.common.api.GoogleApi<com.google.android.gms.common.api
        .Api.ApiOptions.fenbeTra_2> {
    /**
     * One static instance is shared by every client. It serves the PendingIntent calls and
     * findDataSources. Listener registration does not use it; it goes through the listener
     * registry of the GoogleApi base class.
     */
    private static final DataSourcesApi DATA_SOURCES_API = new o00OOOOo();

    /**
     * Both constructors pass the same Api key and DEFAULT_SETTINGS. Keep them matched so both
     * kinds of client reach the same service.
     */
    @com.google.android.gms.common.internal.OooO00o
    protected SensorsClient(@NonNull Context context, @NonNull com.google.android.gms.common.api
            .Api.ApiOptions.fenbeTra_2 options) {
        super(context, com.google.android.gms.internal.fitness.OooO0OO.o00OOOo0, options,
                com.google.android.gms.common.api.GoogleApi.Settings
                        .DEFAULT_SETTINGS);
    }

    /**
     * Creates a sensors client for the specified activity.
     */
    SensorsClient(@NonNull Activity activity, @NonNull com.google.android.gms.common.api
            .Api.ApiOptions.fenbeTra_2 options) {
        super(activity, com.google.android.gms.internal.fitness.OooO0OO.o00OOOo0, options,
                com.google.android.gms.common.api.GoogleApi.Settings
                        .DEFAULT_SETTINGS);
    }

    /**
     * Registers a PendingIntent for sensor updates matching the request.
     *
     * @param request the sensor request to register
     * @param intent  a PendingIntent to be triggered for the updates
     * @return A task which will be signaled when the operation has completed.
     */
    @SuppressLint("InlinedApi")
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS},
            conditional = true)
    @NonNull
    public Task<Void> addSensorUpdatesWithIntent(@NonNull com.google.android.gms.fitness.request.belneLio_2
                                                         request,
                                                 @NonNull PendingIntent intent) {
        // The same PendingIntent must later be passed to removeSensorUpdatesWithIntent to stop the
        // updates.
        return PendingResultUtil.toVoidTask(DATA_SOURCES_API.addSensorUpdatesWithIntent(asGoogleApiClient(),
                request, intent));
    }

    /**
     * Registers a listener for sensor updates matching the request.
     *
     * @param request  sensor parameters
     * @param listener Listener to receive data
     * @return A task which will be signaled when the operation has completed.
     */
    @SuppressLint("InlinedApi")
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS},
            conditional = true)
    @NonNull
    public com.google.android.gms.tasks.Task<Void> addSensorUpdatesWithListener(@NonNull
                                                                                         com.google
                                                                                                 .android.gms.fitness.request.belneLio_2
                                                                                                 request,
                                                                                 @NonNull com
                                                                                         .google
                                                                                         .android
                                                                                         .gms.fitness
                                                                                         .request.fenbeTra_2
                                                                                                 listener) {
        // The registration key is the listener plus this simple class name as tag.
        // unregisterSensorListener builds its key from the same two values. If either tag changes
        // alone, unregistering no longer finds the registration.
        com.google.android.gms.common.api.internal.ListenerHolder registerListenerHolder = registerListener
                (listener, com.google.android.gms.fitness.request.fenbeTra_2.class
                        .getSimpleName());
        // Both operations share this client and the same holder, so they act on one registration.
        // Only the first operation receives the request; the second gets just the holder.
        return doRegisterEventListener(com.google.android.gms.common.api.internal.RegistrationMethods.builder()
                .withHolder(registerListenerHolder)
                .belneLio(new RemoteRequestOperationWithSource(this, registerListenerHolder,
                        request))
                .runcoboOruncobo0O0o(new RemoteRequestOperation(this, registerListenerHolder))
                .build()
        );
    }

    /**
     * Removes the sensor updates registered with the supplied {@link PendingIntent}.
     *
     * @param intent A PendingIntent that was registered with addSensorUpdatesWithIntent().
     * @return A task which will be signaled when the operation has completed.
     */
    @NonNull
    public com.google.android.gms.tasks.Task<Void> removeSensorUpdatesWithIntent(@NonNull PendingIntent
                                                                                         intent) {
        // Removes only updates registered with addSensorUpdatesWithIntent. Listener registrations
        // need unregisterSensorListener.
        return PendingResultUtil.toVoidTask(DATA_SOURCES_API.removeSensorUpdatesWithIntent(asGoogleApiClient(), intent));
    }

    /**
     * Finds the data sources matching the request.
     *
     * @param request request specifying the data sources to search.
     * @return A Task which will return the list of data sources that matched the request.
     * @see DataSourcesRequest
     */
    @NonNull
    public com.google.android.gms.tasks.Task<List<DataSource>> findDataSources(@NonNull
                                                                                       DataSourcesRequest
                                                                                       request) {
        // A failed status fails the Task. Only a successful result reaches getDataSources.
        PendingResult<DataSourcesResult> pendingResult = DATA_SOURCES_API.findDataSources(asGoogleApiClient(), request);
        return PendingResultUtil.toTask(pendingResult, DataSourcesResult::getDataSources);
    }

    /**
     * Unregisters a listener that was registered for sensor updates.
     *
     * @param listener A listener that was registered to listen sensor data.
     * @return a task which will be signaled when the operation has completed.
     */
    @NonNull
    public com.google.android.gms.tasks.Task<Boolean> unregisterSensorListener(@NonNull
                                                                                       com.google
                                                                                               .android.gms.fitness.request.fenbeTra_2
                                                                                               listener) {
        // The tag must equal the one used in addSensorUpdatesWithListener. Otherwise the key
        // matches no registration and the listener stays registered.
        return doUnregisterEventListener(com.google.android.gms.common.api.internal.ListenerHolders.createListenerKey
                (listener, com.google.android.gms.fitness.request.fenbeTra_2
                        .class.getSimpleName()));
    }
}
