package vendor.playservices.fitness.api.legacy;

import androidx.annotation.NonNull;

import com.google.android.gms.fitness.request.GoalsReadRequest;
import com.google.android.gms.fitness.result.GoalsResult;

/**
 * Interface for reading goals.
 */
@Deprecated
public interface GoalsApi {

    /**
     * Reads the goals matching the request.
     *
     * @param goalReadsReadRequest the request describing which goals to read
     * @return a pending result containing a {@link GoalsResult}
     */
    @NonNull
    com.google.android.gms.common.api.PendingResult<GoalsResult> readGoals(@NonNull
                                                                                   com.google.android.gms.common
                                                                                    .api.GoogleApiClient
                                                                                            googleApiClient,
                                                                           @NonNull GoalsReadRequest
                                                                                   goalReadsReadRequest);
}
