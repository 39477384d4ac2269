package app.scale.core.domain.measure.api.impl;

import com.google.gson.JsonObject;

import app.scale.core.domain.data.net.ApiConnection;
import app.scale.core.domain.data.net.ApiParams;

import fenbeTra.runcobo0Oruncoboruncoboo.OooO00o;
import fenbeTra.runcobo0Oruncoboruncoboo.OooO0O0;
import app.scale.core.domain.measure.api.MeasurementChartApi;

public class MeasurementChartApiImpl implements MeasurementChartApi {
    ApiConnection apiConnection;

    public MeasurementChartApiImpl(ApiConnection bApiConnection) {
        this.apiConnection = bApiConnection;
    }

    /**
     * Sends b_user_id as the only parameter, emits the single JSON response, then completes. If
     * requestJson throws, neither onNext nor onComplete runs.
     */
    private void emitCharts(long userId, OooO0O0 emitter) throws Exception {
        ApiParams params = new ApiParams();
        params.put("b_user_id", userId);
        JsonObject rs = apiConnection.requestJson(URL, params);
        emitter.onNext(rs);
        emitter.onComplete();
    }

    @Override
    public OooO00o<JsonObject> getMeasurementCharts(final long userId) {
        // Each run of this lambda makes a new request.
        return OooO00o.ooruncoboo(emitter -> emitCharts(userId, emitter));
    }
}
