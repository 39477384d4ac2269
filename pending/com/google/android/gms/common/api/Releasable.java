/*
 * Lets a result free the resources it holds; ResultCallbacks calls this on failed results.
 */
package com.google.android.gms.common.api;

@com.google.android.gms.common.annotation.KeepForSdk
public interface Releasable {
    @com.google.android.gms.common.annotation.KeepForSdk
    void release();
}
