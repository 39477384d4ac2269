package app.lib.health.fitness.client;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;

/**
 * The main entry point for interacting with the fitness recording APIs.
 */
@Deprecated
public interface RecordingApi {

  /**
   * Subscribes to background data collection for the specified {@link DataType}.
   *
   * @param client       The {@link GoogleApiClient} to use.
   * @param dataType     The {@link DataType} to subscribe to.
   * @return             The result of the asynchronous request.
   * @see #unsubscribe(GoogleApiClient, DataType)
   */
  @SuppressLint("InlinedApi")
  @NonNull
  @RequiresPermission(anyOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.BODY_SENSORS"}, conditional = true)
  PendingResult<Status> subscribe(
      @NonNull GoogleApiClient client,
      @NonNull DataType dataType);

  /**
   * Subscribes to background data collection from a particular {@link DataSource}.
   *
   * @param client       The {@link GoogleApiClient} to use.
   * @param dataSource   The {@link DataSource} to subscribe to.
   * @return             The result of the asynchronous request.
   * @see #unsubscribe(GoogleApiClient, DataSource)
   */
  @SuppressLint("InlinedApi")
  @NonNull
  @RequiresPermission(anyOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.BODY_SENSORS"}, conditional = true)
  PendingResult<Status> subscribe(
      @NonNull GoogleApiClient client,
      @NonNull DataSource dataSource);

  /**
   * Cancels a previous subscription created with {@link #subscribe(GoogleApiClient, DataType)}.
   */
  @NonNull
  PendingResult<Status> unsubscribe(
      @NonNull GoogleApiClient client,
      @NonNull DataType dataType);

  /**
   * Cancels a previous subscription created with {@link #subscribe(GoogleApiClient, DataSource)}.
   */
  @NonNull
  PendingResult<Status> unsubscribe(
      @NonNull GoogleApiClient client,
      @NonNull DataSource dataSource);

  /**
   * Cancels a previous subscription.
   */
  @NonNull
  PendingResult<Status> unsubscribe(
      @NonNull GoogleApiClient client,
      @NonNull Subscription subscription);

  /**
   * Lists subscriptions for the calling application.
   *
   * @param client The {@link GoogleApiClient} to use.
   * @return The result of the asynchronous request.
   */
  @NonNull
  PendingResult<ListSubscriptionsResult> listSubscriptions(
      @NonNull GoogleApiClient client);

  /**
   * Lists subscriptions for the calling application that match the specified data type.
   *
   * @param client   The {@link GoogleApiClient} to use.
   * @param dataType The {@link DataType} to filter subscriptions by.
   * @return The result of the asynchronous request.
   */
  @NonNull
  PendingResult<ListSubscriptionsResult> listSubscriptions(
      @NonNull GoogleApiClient client, @NonNull DataType dataType);
}
