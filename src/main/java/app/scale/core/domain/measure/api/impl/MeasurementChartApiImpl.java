/*
 * Fetches chart data by posting the user id to URL through the injected ApiClient and wrapping
 * that call in an Observable. Nothing is sent until subscription, each subscriber sends its own
 * post, and an exception from post reaches the subscriber as onError.
 */
package app.scale.core.domain.measure.api.impl;

import com.google.gson.JsonObject;

import app.library.base.domain.remote.http.ApiClient;
import app.library.base.domain.remote.http.RequestParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import app.scale.core.domain.measure.api.MeasurementChartApi;

public class MeasurementChartApiImpl implements MeasurementChartApi {
    ApiClient apiConnection;

    public MeasurementChartApiImpl(ApiClient bApiConnection) {
        this.apiConnection = bApiConnection;
    }

    /**
     * Emits exactly one JSON object and then completes, so subscribers should expect a single
     * value.
     */
    private void emitCharts(long userId, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.put("b_user_id", userId);
        JsonObject rs = apiConnection.post(URL, params);
        emitter.onNext(rs);
        emitter.onComplete();
    }

    @Override
    public Observable<JsonObject> getMeasurementCharts(final long userId) {
        return Observable.create(emitter -> emitCharts(userId, emitter));
    }
}
