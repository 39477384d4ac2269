// Stand-in for the Samsung Health SDK's data access (com.samsung.android.sdk.healthdata.
// HealthDataResolver), which is not published to any registry. Only the members the app calls.
// Inserted records are kept by Samsung Health (standin.samsung.StandInSamsungHealth) when the app
// holds the write permission for their data type (else the insert fails), and reads answer from them.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Both calls go through the store's health(), which throws IllegalStateException until
 * connectService has reported a connection; each result is ready before the call returns.
 */
public class HealthDataResolver {

    private final HealthDataStore store;

    /**
     * The handler is ignored in this stub, unlike the SDK, which sends results on it; here they
     * always reach listeners on the main thread.
     */
    public HealthDataResolver(HealthDataStore store, Handler handler) {
        this.store = store;
    }

    public HealthResultHolder<HealthResultHolder.BaseResult> insert(InsertRequest request) {
        HealthPermissionManager.PermissionKey write = new HealthPermissionManager.PermissionKey(
                request.dataType, HealthPermissionManager.PermissionType.WRITE);
        if (!store.health().holds(write)) {
            return new HealthResultHolder<>(new HealthResultHolder.BaseResult(
                    HealthResultHolder.BaseResult.STATUS_FAILED, 0));
        }
        store.health().insert(request.dataType, request.items);
        return new HealthResultHolder<>(new HealthResultHolder.BaseResult(
                HealthResultHolder.BaseResult.STATUS_SUCCESSFUL, request.items.size()));
    }

    public HealthResultHolder<ReadResult> read(ReadRequest request) {
        return new HealthResultHolder<>(new ReadResult(store.health().read(request.dataType)));
    }

    public static class InsertRequest {
        private final String dataType;
        private final List<HealthData> items = new ArrayList<>();

        private InsertRequest(String dataType) {
            this.dataType = dataType;
        }

        public void addHealthData(HealthData data) {
            items.add(data);
        }

        public static class Builder {
            private String dataType;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public InsertRequest build() {
                return new InsertRequest(dataType);
            }
        }
    }

    public static class ReadRequest {
        private final String dataType;

        private ReadRequest(String dataType) {
            this.dataType = dataType;
        }

        public static class Builder {
            private String dataType;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public ReadRequest build() {
                return new ReadRequest(dataType);
            }
        }
    }

    public static class ReadResult extends HealthResultHolder.BaseResult implements Iterable<HealthData> {
        private final List<HealthData> items;

        ReadResult(List<HealthData> items) {
            super(STATUS_SUCCESSFUL, items.size());
            this.items = items;
        }

        @Override
        public Iterator<HealthData> iterator() {
            return items.iterator();
        }
    }
}
