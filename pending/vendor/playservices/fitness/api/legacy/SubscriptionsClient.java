package vendor.playservices.fitness.api.legacy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;
import com.google.android.gms.internal.fitness.o00OOO0;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Client for listing, creating and cancelling subscriptions to a {@link DataType} or {@link DataSource}.
 */
public class SubscriptionsClient extends com.google.android.gms.common.api.GoogleApi<com.google.android.gms.common.api.Api.ApiOptions.fenbeTra_2> {
    /**
     * One static instance is shared by every client of this class. Each call supplies its own
     * wrapper through asGoogleApiClient(). cancelSubscription casts this field to o00OOO0, so it
     * must stay that type or cancelling throws ClassCastException.
     */
    private static final SubscriptionsApi SUBSCRIPTIONS_API = new o00OOO0();

    /**
     * Both constructors pass the same Api key and DEFAULT_SETTINGS. Keep them in step so context-
     * and activity-built clients reach the same service.
     */
    @com.google.android.gms.common.internal.OooO00o
    protected SubscriptionsClient(@NonNull Context context, @NonNull com.google.android.gms.common.api
            .Api.ApiOptions.fenbeTra_2 options) {
        super(context, com.google.android.gms.internal.fitness.runcoboOOruncoboOO.o00OOOo0, options,
                com.google.android.gms.common.api.GoogleApi.Settings
                        .DEFAULT_SETTINGS);
    }

    /**
     * Creates a subscriptions client for the specified activity.
     */
    SubscriptionsClient(@NonNull Activity activity, @NonNull com.google.android.gms.common.api
            .Api.ApiOptions.fenbeTra_2 options) {
        super(activity, com.google.android.gms.internal.fitness.runcoboOOruncoboOO.o00OOOo0, options,
                com.google.android.gms.common.api.GoogleApi.Settings
                        .DEFAULT_SETTINGS);
    }

    /**
     * Lists the subscriptions.
     *
     * @return A Task to determine success or failure. Upon success, the task will contain a list of {@link Subscription}.
     */
    @NonNull
    public com.google.android.gms.tasks.Task<List<Subscription>> listSubscriptions() {
        // A non-success Status fails the returned Task instead of yielding a list. Only a
        // successful result is passed to getSubscriptions.
        PendingResult<ListSubscriptionsResult> pendingResult = SUBSCRIPTIONS_API.listSubscriptions(asGoogleApiClient());
        return PendingResultUtil.toTask(pendingResult, ListSubscriptionsResult::getSubscriptions);
    }

    /**
     * Lists the subscriptions to the specified {@link DataType}.
     *
     * @param dataType Target datatype.
     * @return A Task to determine success or failure. Upon success, the task will contain a list of the matching {@link Subscription}s.
     */
    @NonNull
    public com.google.android.gms.tasks.Task<List<Subscription>> listSubscriptionsByType(@NonNull
                                                                                                 DataType
                                                                                                 dataType) {
        // Same mapping as listSubscriptions, narrowed to subscriptions of dataType.
        PendingResult<ListSubscriptionsResult> pendingResult = SUBSCRIPTIONS_API.listSubscriptionsByType(asGoogleApiClient(), dataType);
        return PendingResultUtil.toTask(pendingResult, ListSubscriptionsResult::getSubscriptions);
    }

    /**
     * Cancels a {@link Subscription}: by its {@link DataType} if it has one, otherwise by its {@link DataSource}.
     *
     * @param subscription Target subscription.
     * @return A Task to determine success or failure.
     * @see #unsubscribeFromDataSource(DataSource)
     * @see #unsubscribeFromDataType(DataType)
     */
    @NonNull
    public com.google.android.gms.tasks.Task<Void> cancelSubscription(@NonNull Subscription
                                                                              subscription) {
        // Raw type, because each branch below assigns a different call's result before the single
        // conversion at the end.
        PendingResult pendingResult;

        com.google.android.gms.common.api.GoogleApiClient client = asGoogleApiClient();
        // Unsubscribe.
        if (subscription.getDataType() == null) {
            // Reached only when the subscription has no data type. checkNotNull throws
            // NullPointerException if the data source is missing too, so a subscription with
            // neither fails before any remote call is made.
            DataSource dataSource = com.google.android.gms.common.internal.Preconditions.checkNotNull
                    (subscription.getDataSource());
            pendingResult = ((o00OOO0) SUBSCRIPTIONS_API).unsubscribeFromDataSource(client, dataSource);
        } else {
            // When a subscription carries both a data type and a data source, only the data type
            // is used to cancel it.
            DataType dataType = com.google.android.gms.common.internal.Preconditions
                    .checkNotNull(subscription.getDataType());
            pendingResult = ((o00OOO0) SUBSCRIPTIONS_API).unsubscribeFromDataType(client, dataType);
        }

        // The Status is dropped on success; a failed Status fails the Task.
        return PendingResultUtil.toVoidTask(pendingResult);
    }

    /**
     * Subscribes to the specified {@link DataType}.
     *
     * @param dataType The {@link DataType} to subscribe.
     * @return A Task to determine success or failure.
     */
    @SuppressLint("InlinedApi")
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS},
            conditional = true)
    @NonNull
    public Task<Void> subscribeToDataType(@NonNull DataType dataType) {
        // conditional = true: which of the listed permissions applies depends on the data type
        // being subscribed.
        PendingResult<Status> pendingResult = SUBSCRIPTIONS_API.subscribeToDataType(asGoogleApiClient(),
                dataType);
        return PendingResultUtil.toVoidTask(pendingResult);
    }

    /**
     * Subscribes to the specified {@link DataSource}.
     *
     * @param dataSource The {@link DataSource} to subscribe.
     * @return A Task to determine success or failure.
     */
    @SuppressLint("InlinedApi")
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS},
            conditional = true)
    @NonNull
    public Task<Void> subscribeToDataSource(@NonNull DataSource dataSource) {
        // The permission rule is the same as subscribeToDataType, decided by the data source
        // given.
        PendingResult<Status> pendingResult = SUBSCRIPTIONS_API.subscribeToDataSource(asGoogleApiClient(), dataSource);
        return PendingResultUtil.toVoidTask(pendingResult);
    }

    /**
     * Unsubscribes from a {@link DataSource}. Use {@link #cancelSubscription(Subscription)} to handle
     * a {@link Subscription}.
     *
     * @param dataSource The {@link DataSource} to unsubscribe from.
     * @return A Task to determine success or failure.
     */
    @NonNull
    public com.google.android.gms.tasks.Task<Void> unsubscribeFromDataSource(@NonNull
                                                                                     DataSource
                                                                                     dataSource) {
        PendingResult<Status> pendingResult = SUBSCRIPTIONS_API.unsubscribeFromDataSource(asGoogleApiClient(), dataSource);
        return PendingResultUtil.toVoidTask(pendingResult);
    }

    /**
     * Unsubscribes from a {@link DataType}. Use {@link #cancelSubscription(Subscription)}
     * to handle a {@link Subscription}.
     *
     * @param dataType The {@link DataType} to unsubscribe from.
     * @return A Task to determine success or failure.
     */
    @NonNull
    public com.google.android.gms.tasks.Task<Void> unsubscribeFromDataType(@NonNull
                                                                                   DataType
                                                                                   dataType) {
        PendingResult<Status> pendingResult = SUBSCRIPTIONS_API.unsubscribeFromDataType(asGoogleApiClient(),
                dataType);
        return PendingResultUtil.toVoidTask(pendingResult);
    }
}
