/*
 * Holds an event's name, origin, parameters and timestamp, building itself from a zzar's fields
 * and building a new zzar from its own fields, so callers can read and change name and params
 * between the two conversions.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EventSnapshot {

    /**
     * The name of the event.
     */
    @NonNull
    public String name;
    /**
     * The parameters of the event.
     */
    @NonNull
    public Bundle params;
    /**
     * The origin of the event.
     */
    @NonNull
    private String origin;
    /**
     * The timestamp of the event.
     */
    private long timestamp;

    private EventSnapshot(@NonNull String name, @NonNull String origin,
                          @Nullable Bundle params, long timestamp) {
        this.name = name;
        this.origin = origin;
        // A null bundle is replaced with an empty one, so params is never null right after
        // construction.
        this.params = params == null ? new Bundle() : params;
        this.timestamp = timestamp;
    }

    public static EventSnapshot fromParcel(zzar event) {
        return new EventSnapshot(event.o00O0OOO, event.o00O0Oo0, event.o00O0OOo.OoooooO(), event.oo0oOO0);
    }

    public final zzar toEventParcel() {
        // Passes a new Bundle built from params, so later puts or removes on either bundle's
        // top-level keys do not change the other.
        return new zzar(name, new zzam(new Bundle(params)), origin, timestamp);
    }

    @Override
    public final String toString() {
        String s = this.origin;
        String s1 = this.name;
        String s2 = String.valueOf(params);
        // The 21 is the combined length of the labels "origin=" (7), ",name=" (6) and ",params="
        // (8), sizing the builder exactly.
        return new StringBuilder((21 + String.valueOf(s).length() + String.valueOf(s1).length())
                + s2.length()).append("origin=").append(s).append(",name=").append(s1).append(",params=")
                .append(s2).toString();
    }
}
