package app.health.core.domain.data.remote.api;

import com.google.gson.JsonObject;

import app.client.domain.core.common.network.UrlConstants;
import app.library.base.domain.remote.http.ApiClient;
import app.library.base.domain.remote.http.RequestParams;
import io.reactivex.Observable;

/**
 * The server's device calls: binding a device to the user, and the device models it knows. Each
 * call runs when subscribed, on the subscribing thread.
 */
public class DeviceApi {

    public static final String BIND_DEVICE_URL = UrlConstants.API_URL + "device_binds/bind_device.json";
    public static final String UNBIND_DEVICE_URL = UrlConstants.API_URL + "device_binds/unbind_device.json";
    public static final String LIST_LATEST_MODEL_URL = UrlConstants.API_URL + "devices/list_lastest_model.json";
    public static final String GET_MODEL_URL = UrlConstants.API_URL + "devices/get_model.json";
    public static final String LIST_BRAND_MODEL_URL = UrlConstants.API_URL + "devices/list_brand_model.json";
    public static final String LIST_BANNERS_URL = UrlConstants.API_URL + "banners/list_banners.json";
    public static final String GET_MEASUREMENT_URL = UrlConstants.API_URL + "measurements/get_measurement.json";
    public static final String LIST_MEASUREMENTS_URL = UrlConstants.API_URL + "measurements/list_measurements.json";

    private final ApiClient client;

    public DeviceApi(ApiClient client) {
        this.client = client;
    }

    /** Sends a bind built by TorraVelDeviceModel.buildBindRequest; the answer holds device_binds_ary. */
    public Observable<JsonObject> bind(RequestParams bindParams) {
        return Observable.fromCallable(() -> client.post(BIND_DEVICE_URL, bindParams));
    }

    public Observable<JsonObject> unbind(String mac) {
        return Observable.fromCallable(() -> client.post(UNBIND_DEVICE_URL, new RequestParams().put("mac", mac)));
    }

    /**
     * The device models newer than what device_json names (a stored version, or one
     * {updated_stamp, device_type, internal_model} entry per model). The answer is passed on
     * whatever its status_code, for the caller to judge.
     */
    public Observable<JsonObject> queryDevices(String deviceJson) {
        return Observable.fromCallable(() -> client.post(LIST_LATEST_MODEL_URL,
                new RequestParams().put("device_json", deviceJson), false));
    }

    /** The models device_json names; the answer holds device_model_ary. */
    public Observable<JsonObject> queryDeviceModels(String deviceJson) {
        return Observable.fromCallable(() -> client.post(GET_MODEL_URL,
                new RequestParams().put("device_json", deviceJson), false));
    }

    public Observable<JsonObject> fetchModelsByBrand(String brand) {
        return Observable.fromCallable(() -> client.post(LIST_BRAND_MODEL_URL,
                new RequestParams().put("brand", brand), false));
    }

    /** The advert banners of the brands named (comma-separated); the answer holds banners_ary. */
    public Observable<JsonObject> fetchBanners(String brandNames) {
        return Observable.fromCallable(() -> client.post(LIST_BANNERS_URL,
                new RequestParams().put("brand_names", brandNames)));
    }

    /** The measurement the server keeps under id. */
    public Observable<JsonObject> fetchMeasurement(int id) {
        return Observable.fromCallable(() -> client.post(GET_MEASUREMENT_URL, new RequestParams().put("id", id)));
    }

    /** The page (from 1) of the account's measurement history. */
    public Observable<JsonObject> fetchHistory(int page) {
        return Observable.fromCallable(() -> client.post(LIST_MEASUREMENTS_URL, new RequestParams().put("page", page)));
    }
}
