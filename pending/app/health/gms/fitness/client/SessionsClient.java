/*
 * Exposes fitness session operations (insert, read, start, stop, and PendingIntent registration)
 * as Tasks. Each method passes this client's asGoogleApiClient() view and its argument to one
 * static SessionsApi. It then converts the returned PendingResult: to Task<Void> where only
 * success matters, to a SessionReadResponse for reads, and to the session list for stops. No state
 * is kept per instance beyond what GoogleApi holds.
 */
package app.health.gms.fitness.client;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.fitness.result.SessionStopResult;
import com.google.android.gms.internal.fitness.OooOo;
import com.google.android.gms.internal.fitness.o0OruncoboO;
import com.google.android.gms.tasks.Task;

import java.util.List;

@Deprecated
public class SessionsClient extends GoogleApi<Api.ApiOptions.fenbeTra_2> {
    /**
     * Created once in the static block as o0OruncoboO and shared by all instances.
     */
    private static final SessionsApi sessionApi;

    /**
     * The Activity and Context constructors differ only in what they hand to GoogleApi; both bind
     * OooOo.o00OOOo0 with default settings.
     */
    SessionsClient(@NonNull final Activity activity, @NonNull final Api.ApiOptions.fenbeTra_2 options) {
        super(activity, OooOo.o00OOOo0, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @NonNull
    public Task<Void> insertSession(@NonNull final SessionInsertRequest sessionInsertRequest) {
        return PendingResultUtil.toVoidTask(SessionsClient.sessionApi.insertSession(this.asGoogleApiClient(), sessionInsertRequest));
    }

    @NonNull
    public Task<SessionReadResponse> readSession(@NonNull final SessionReadRequest sessionReadRequest) {
        // toResponseTask fills the fresh SessionReadResponse with the read result, so each call
        // gets its own response object.
        return PendingResultUtil.toResponseTask(SessionsClient.sessionApi.readSession(this.asGoogleApiClient(), sessionReadRequest), new SessionReadResponse());
    }

    @NonNull
    public Task<Void> startSession(@NonNull final Session session) {
        return PendingResultUtil.toVoidTask(SessionsClient.sessionApi.startSession(this.asGoogleApiClient(), session));
    }

    @NonNull
    public Task<Void> registerSessions(@NonNull final PendingIntent pendingIntent) {
        return PendingResultUtil.toVoidTask(SessionsClient.sessionApi.registerSessions(this.asGoogleApiClient(), pendingIntent));
    }

    @NonNull
    public Task<List<Session>> stopSession(@Nullable final String identifier) {
        // The identifier may be null and is passed on unchanged; the Task yields the Session list
        // taken from the SessionStopResult.
        return PendingResultUtil.toTask(SessionsClient.sessionApi.stopSession(this.asGoogleApiClient(), identifier), SessionStopResult::getSessions);
    }

    @NonNull
    public Task<Void> unregisterSessions(@NonNull final PendingIntent pendingIntent) {
        return PendingResultUtil.toVoidTask(SessionsClient.sessionApi.unregisterSessions(this.asGoogleApiClient(), pendingIntent));
    }

    static {
        sessionApi = new o0OruncoboO();
    }

    @com.google.android.gms.common.internal.OooO00o
    protected SessionsClient(@NonNull final Context context, @NonNull final Api.ApiOptions.fenbeTra_2 options) {
        super(context, OooOo.o00OOOo0, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
