/*
 * Exposes an ApiKey typed by the Api.ApiOptions subtype O, to SDK-internal code.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public interface ApiKeyHolder<O extends Api.ApiOptions> {
    @com.google.android.gms.common.annotation.KeepForSdk
    @NonNull
    com.google.android.gms.common.api.internal.ApiKey<O> getApiKey();
}
