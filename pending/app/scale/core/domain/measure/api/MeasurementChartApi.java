package app.scale.core.domain.measure.api;

import com.google.gson.JsonObject;

import app.scale.core.domain.data.net.ApiConstants;

import fenbeTra.runcobo0Oruncoboruncoboo.OooO00o;

public interface MeasurementChartApi {
    /**
     * Fixed once, when the interface is initialised, from ApiConstants.BASE_URL plus this path.
     */
    public static final String URL = ApiConstants.BASE_URL +"measurements/get_measurement_charts.json";

    /**
     * 获取测量图表数据
     */
    public OooO00o<JsonObject> getMeasurementCharts(long userId);
}
