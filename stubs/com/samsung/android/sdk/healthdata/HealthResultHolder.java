// Stand-in for the Samsung Health SDK's pending result
// (com.samsung.android.sdk.healthdata.HealthResultHolder), which is not published to any registry.
// Only the members the app calls. As in the SDK, the result reaches its listener on the main thread,
// after the call that made it has returned.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;
import android.os.Looper;

public class HealthResultHolder<T extends HealthResultHolder.BaseResult> {

    public interface ResultListener<T> {
        void onResult(T result);
    }

    public static class BaseResult {
        public static final int STATUS_SUCCESSFUL = 1;
        public static final int STATUS_FAILED = 4;

        private final int status;
        private final int count;

        public BaseResult(int status, int count) {
            this.status = status;
            this.count = count;
        }

        public int getStatus() {
            return status;
        }

        public int getCount() {
            return count;
        }
    }

    private final T result;

    HealthResultHolder(T result) {
        this.result = result;
    }

    public void setResultListener(ResultListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }
}
