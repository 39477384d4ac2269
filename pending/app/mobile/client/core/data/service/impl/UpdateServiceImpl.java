package app.mobile.client.core.data.service.impl;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.mobile.client.core.network.api.ApiConnection;
import app.mobile.client.core.network.api.RequestParams;
import app.mobile.client.core.network.api.logging.LoggingInterceptor;
import app.mobile.client.core.storage.settings.SettingsStore;
import app.mobile.client.core.data.service.UpdateService;

import reactive.core.Observable;
import reactive.core.Emitter;

/**
 * Fetches the notice file and the app revision check, each emitted as a single JsonObject.
 */
public class UpdateServiceImpl implements UpdateService {
    ApiConnection apiConnection;

    public UpdateServiceImpl(ApiConnection apiConnection) {
        this.apiConnection = apiConnection;
    }

    @Override
    public Observable<JsonObject> getNotice() {
        // The notice request does not go through apiConnection. Each subscription builds a new
        // client that logs the full body.
        return Observable.create(emitter -> {
            LoggingInterceptor mHttpLoggingInterceptor =
                    new LoggingInterceptor();
            mHttpLoggingInterceptor.setLevel(LoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient.Builder()
                    .belneLio(mHttpLoggingInterceptor)
                    .build();
            JsonParser parser = new JsonParser();
            try {
                Request request = new Request.Builder()
                        .url(NOTICE_URL)
                        .runcoboOruncobo0O0o()
                        .build();
                String jsonS = FirebasePerfOkHttpClient.execute(client.newCall(request)).OooOOO().toString();
                // getAsJsonObject throws unless the reply's top level is a JSON object, so onNext
                // only ever receives objects.
                emitter.onNext(parser.parse(jsonS).getAsJsonObject());
                emitter.onComplete();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });
    }

    @Override
    public Observable<JsonObject> getVersion() {
        return Observable.create(emitter -> fetchVersion(emitter));
    }

    // Sends the stored device info version and update stamp to the revision check endpoint.
    private void fetchVersion(Emitter emitter) throws Exception {
        RequestParams urlParamsBuilder = new RequestParams();

        SettingsStore appThemeUtils = SettingsStore.INSTANCE;
        // Both values are read from SettingsStore on every call, so the next check sends whatever
        // is stored at that moment.
        urlParamsBuilder.put("version",
                appThemeUtils.getValue("device_info_version", "0", 0L));
        urlParamsBuilder.put("updated_stamp",
                appThemeUtils.getValue("device_info_updated_stamp", "0", 0L));
        emitter.onNext(apiConnection.fetchJson(VERSION_URL, urlParamsBuilder));
        emitter.onComplete();
    }
}
