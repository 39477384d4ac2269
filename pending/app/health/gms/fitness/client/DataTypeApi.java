/*
 * Declares calls to create a data type, read one back by name and unregister everything for a
 * client; each returns a PendingResult that the caller waits on or converts.
 */
package app.health.gms.fitness.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.DataTypeCreateRequest;
import com.google.android.gms.fitness.result.DataTypeResult;

@Deprecated
public interface DataTypeApi {
    @Deprecated
    @NonNull
    PendingResult<DataTypeResult> createDataType(@NonNull final GoogleApiClient client, @NonNull final DataTypeCreateRequest request);

    @Deprecated
    @NonNull
    PendingResult<DataTypeResult> readDataType(@NonNull final GoogleApiClient client, @NonNull final String name);

    /**
     * Unlike the other two calls, this one yields only a Status, with no data type attached.
     */
    @NonNull
    PendingResult<Status> unregisterAll(@NonNull final GoogleApiClient client);
}
