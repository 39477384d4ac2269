/*
 * Declares the call that fetches one user's measurement chart data as JSON from a fixed endpoint
 * under the server base URL.
 */
package app.scale.core.domain.measure.api;

import com.google.gson.JsonObject;

import app.client.domain.core.common.network.UrlConstants;

import io.reactivex.Observable;

public interface MeasurementChartApi {
    public static final String URL = UrlConstants.SERVER_URL +"measurements/get_measurement_charts.json";

    /**
     * 获取测量图表数据
     */
    public Observable<JsonObject> getMeasurementCharts(long userId);
}
