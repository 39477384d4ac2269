package vendor.playservices.fitness.api.legacy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.result.DataSourcesResult;

/**
 * Interface for finding data sources and registering for sensor data updates.
 */
@Deprecated
public interface DataSourcesApi {

    /**
     * Finds the data sources matching the request.
     */
    @NonNull
    com.google.android.gms.common.api.PendingResult<DataSourcesResult> findDataSources(@NonNull
                                                                                               com.google
                                                                                                .android.gms
                                                                                                .common.api
                                                                                                .GoogleApiClient
                                                                                                client, @NonNull
                                                                                       DataSourcesRequest
                                                                                                request);

    /**
     * Registers a listener for sensor updates matching the request.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS},
            conditional = true)
    @SuppressLint("InlinedApi")
    @NonNull
    com.google.android.gms.common.api.PendingResult<Status> addSensorUpdatesWithListener(@NonNull
                                                                                                 com.google
                                                                                                  .android.gms
                                                                                                  .common.api
                                                                                                  .GoogleApiClient
                                                                                                  client, @NonNull
                                                                                         com.google.android.gms
                                                                                                  .fitness
                                                                                                  .request.belneLio_2
                                                                                                  dataSourceRequest,
                                                                                         @NonNull
                                                                                         com.google.android.gms
                                                                                                  .fitness
                                                                                                  .request
                                                                                                  .fenbeTra_2
                                                                                                  dataUpdateListener);

    /**
     * Registers a {@link PendingIntent} for sensor updates matching the request.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS},
            conditional = true)
    @SuppressLint("InlinedApi")
    @NonNull
    com.google.android.gms.common.api.PendingResult<Status> addSensorUpdatesWithIntent(@NonNull
                                                                                               com.google
                                                                                                .android.gms
                                                                                                .common.api
                                                                                                .GoogleApiClient
                                                                                                client, @NonNull
                                                                                       com.google.android.gms
                                                                                                .fitness
                                                                                                .request.belneLio_2
                                                                                                dataSourceRequest,
                                                                                       @NonNull PendingIntent
                                                                                               intent);

    /**
     * Unregisters the specified listener.
     */
    @NonNull
    com.google.android.gms.common.api.PendingResult<Status> unregisterSensorListener(@NonNull
                                                                                             com.google.android
                                                                                              .gms.common.api
                                                                                              .GoogleApiClient
                                                                                              client, @NonNull
                                                                                     com.google.android.gms
                                                                                              .fitness.request
                                                                                              .fenbeTra_2
                                                                                              dataUpdateListener);

    /**
     * Removes the sensor updates registered with the supplied {@link PendingIntent}.
     */
    @NonNull
    com.google.android.gms.common.api.PendingResult<Status> removeSensorUpdatesWithIntent(@NonNull
                                                                                                  com.google
                                                                                                   .android.gms
                                                                                                   .common.api
                                                                                                   .GoogleApiClient
                                                                                                   client,
                                                                                          @NonNull PendingIntent
                                                                                                  intent);
}
