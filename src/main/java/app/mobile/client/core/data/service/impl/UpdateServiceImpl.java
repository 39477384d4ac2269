/*
 * Provides the notice and version-check requests as RxJava observables that do their work only
 * when subscribed, on the subscribing thread. getNotice fetches the absolute NOTICE_URL through
 * its own OkHttp client and emits the reply parsed as one JSON object. getVersion hands its
 * emitter to fetchVersion, which sends stored settings through the shared ApiClient. Each emits a
 * single value and completes, or signals an error.
 */
package app.mobile.client.core.data.service.impl;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.library.base.domain.remote.http.ApiClient;
import app.library.base.domain.remote.http.RequestParams;
import app.library.base.domain.util.sp.SpHelper;
import okhttp3.logging.HttpLoggingInterceptor;
import app.mobile.client.core.data.service.UpdateService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class UpdateServiceImpl implements UpdateService {
    ApiClient apiConnection;

    public UpdateServiceImpl(ApiClient apiConnection) {
        this.apiConnection = apiConnection;
    }

    @Override
    public Observable<JsonObject> getNotice() {
        return Observable.create(emitter -> {
            HttpLoggingInterceptor mHttpLoggingInterceptor =
                    new HttpLoggingInterceptor();
            mHttpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // A fresh client is built on every subscription, so it shares no connections or
            // interceptors with ApiClient.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(mHttpLoggingInterceptor)
                    .build();
            JsonParser parser = new JsonParser();
            try {
                Request request = new Request.Builder()
                        .url(NOTICE_URL)
                        .get()
                        .build();
                // The call is synchronous, and string() reads the whole body into memory before
                // parsing.
                String jsonS = FirebasePerfOkHttpClient.execute(client.newCall(request)).body().string();
                // getAsJsonObject throws when the top-level value is an array or primitive; the
                // catch turns that into onError.
                emitter.onNext(parser.parse(jsonS).getAsJsonObject());
                emitter.onComplete();
            } catch (Exception exception) {
                exception.printStackTrace();
                emitter.onError(exception);
            }
        });
    }

    @Override
    public Observable<JsonObject> getVersion() {
        // Observable.create passes any exception thrown by fetchVersion to the subscriber's
        // onError.
        return Observable.create(emitter -> fetchVersion(emitter));
    }

    // Sends the stored device info version and update stamp to the revision check endpoint.
    private void fetchVersion(ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams urlParamsBuilder = new RequestParams();

        SpHelper appThemeUtils = SpHelper.INSTANCE;
        // Both values are read from the settings on every call, so the next check sends whatever
        // is stored at that moment.
        urlParamsBuilder.put("version",
                appThemeUtils.getString("device_info_version", "0", 0L));
        urlParamsBuilder.put("updated_stamp",
                appThemeUtils.getString("device_info_updated_stamp", "0", 0L));
        emitter.onNext(apiConnection.get(VERSION_URL, urlParamsBuilder));
        emitter.onComplete();
    }
}
