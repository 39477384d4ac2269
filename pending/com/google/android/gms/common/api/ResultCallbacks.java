/*
 * Routes a delivered result to onSuccess or onFailure according to its status.
 */
package com.google.android.gms.common.api;

import android.util.Log;

import androidx.annotation.NonNull;

public abstract class ResultCallbacks<R extends Result> implements ResultCallback<R> {
    public abstract void onSuccess(@NonNull R result);

    public abstract void onFailure(@NonNull Status status);

    @Override
    @com.google.android.gms.common.annotation.KeepForSdk
    public final void onResult(@NonNull R result) {
        Status status = result.getStatus();
        if (status.isSuccess()) {
            onSuccess(result);
        } else {
            // A failed result is released after onFailure returns, while a successful result is
            // passed on without being released.
            onFailure(status);
            if (result instanceof Releasable) {
                try {
                    ((Releasable) result).release();
                } catch (RuntimeException e) {
                    // A RuntimeException from release is logged and not rethrown; the builder's
                    // extra 18 characters are the length of the message prefix.
                    String valueOf = String.valueOf(result);
                    StringBuilder sb = new StringBuilder(valueOf.length() + 18);
                    sb.append("Unable to release ");
                    sb.append(valueOf);
                    Log.w("ResultCallbacks", sb.toString(), e);
                }
            }
        }
    }
}
