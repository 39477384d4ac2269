/*
 * Reads fitness goals through a GoogleApi subclass. readGoals hands the request and the client
 * view from asGoogleApiClient to a shared GoalsApi instance, then turns the pending result it
 * returns into a Task that yields the goal list. Both constructors bind the same API key from
 * belneLio_2 and default settings; they differ only in whether an Activity or a plain Context is
 * supplied.
 */
package app.health.fitness.api.client;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.fitness.data.Goal;
import com.google.android.gms.fitness.request.GoalsReadRequest;
import com.google.android.gms.fitness.result.GoalsResult;
import com.google.android.gms.internal.fitness.o00O00OO;

import java.util.List;

@Deprecated
public class GoalsClient extends com.google.android.gms.common.api.GoogleApi<com.google.android.gms.common.api.runcobo0Oruncoboruncoboo_2.runcoboOruncobo00o_2.fenbeTra_2> {


    /**
     * One static instance is shared by every GoalsClient, so per-client context reaches it only
     * through the asGoogleApiClient argument of each call.
     */
    private static final GoalsApi goalsImpl = new o00O00OO();
    GoalsClient(@androidx.annotation.OooOOOO Activity activity, @androidx.annotation.OooOOOO com.google.android.gms.common.api.runcobo0Oruncoboruncoboo_2.runcoboOruncobo00o_2.fenbeTra_2 options) {
        super(activity, com.google.android.gms.internal.fitness.belneLio_2.o00OOOo0, options, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @androidx.annotation.OooOOOO
    public com.google.android.gms.tasks.Task<List<Goal>> readGoals(@androidx.annotation.OooOOOO GoalsReadRequest request) {
        // toTask completes the Task with GoalsResult::getGoals applied to the result, so callers
        // receive the List<Goal> rather than the wrapper.
        return PendingResultUtil.toTask(goalsImpl.readGoals(asGoogleApiClient(), request), GoalsResult::getGoals);
    }

    @com.google.android.gms.common.internal.OooO00o
    protected GoalsClient(@androidx.annotation.OooOOOO Context context, @androidx.annotation.OooOOOO com.google.android.gms.common.api.runcobo0Oruncoboruncoboo_2.runcoboOruncobo00o_2.fenbeTra_2 options) {
        super(context, com.google.android.gms.internal.fitness.belneLio_2.o00OOOo0, options, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
