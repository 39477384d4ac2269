package app.mobile.client.core.data.service;

import com.google.gson.JsonObject;

import app.mobile.client.core.network.api.ApiConfig;

import reactive.core.Observable;

public interface UpdateService {
    String VERSION_URL = ApiConfig.BASE_URL + "apps/check_app_revision.json";
    /**
     * This is an absolute address, not built on ApiConfig.BASE_URL like VERSION_URL.
     */
    String NOTICE_URL =  "https://notices.example/notice.json";
    Observable<JsonObject> getNotice();

    Observable<JsonObject> getVersion();

}
