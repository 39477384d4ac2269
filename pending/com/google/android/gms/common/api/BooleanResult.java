/*
 * Pairs a Status with a boolean outcome, and compares by value over both fields.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@com.google.android.gms.common.annotation.KeepForSdk
public class BooleanResult implements Result {
    private final Status status;
    private final boolean success;

    @com.google.android.gms.common.annotation.KeepForSdk
    @com.google.android.gms.common.internal.ShowFirstParty
    public BooleanResult(@NonNull Status status2, boolean z) {
        // A null status is rejected here, so equals and hashCode can call it without null checks.
        this.status = (Status) com.google.android.gms.common.internal.Preconditions.checkNotNull(status2, "Status must not be null");
        this.success = z;
    }

    @Override
    @com.google.android.gms.common.annotation.KeepForSdk
    public final boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // Subclasses count as equal when both fields match, because instanceof is used rather than
        // a class comparison.
        if (!(obj instanceof BooleanResult)) {
            return false;
        }
        BooleanResult booleanResult = (BooleanResult) obj;
        return this.status.equals(booleanResult.status) && this.success == booleanResult.success;
    }

    @Override
    @com.google.android.gms.common.annotation.KeepForSdk
    public final int hashCode() {
        // Equal objects hash alike because both fields are used; with a status hash of 0 and
        // success true this gives (0 + 527) * 31 + 1 = 16338.
        return ((this.status.hashCode() + 527) * 31) + (this.success ? 1 : 0);
    }

    @com.google.android.gms.common.annotation.KeepForSdk
    public boolean isSuccess() {
        return this.success;
    }

    @Override
    @NonNull
    @com.google.android.gms.common.annotation.KeepForSdk
    public Status getStatus() {
        return this.status;
    }
}
