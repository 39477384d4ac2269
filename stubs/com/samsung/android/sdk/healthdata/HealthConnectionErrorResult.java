// Stand-in for the Samsung Health SDK's connection error
// (com.samsung.android.sdk.healthdata.HealthConnectionErrorResult), which is not published to any
// registry. Only the error code the app reads.
package com.samsung.android.sdk.healthdata;

public class HealthConnectionErrorResult {

    public static final int PLATFORM_NOT_INSTALLED = 2;

    private final int errorCode;

    HealthConnectionErrorResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
