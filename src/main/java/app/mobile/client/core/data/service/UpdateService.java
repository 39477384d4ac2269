package app.mobile.client.core.data.service;

import com.google.gson.JsonObject;

import app.client.domain.core.common.network.UrlConstants;

import io.reactivex.Observable;

public interface UpdateService {
    String VERSION_URL = UrlConstants.SERVER_URL + "apps/check_app_revision.json";
    /**
     * This is an absolute address, not built on ApiConfig.BASE_URL like VERSION_URL; the setting
     * runcobo.notice_url points it at another server.
     */
    String NOTICE_URL =  System.getProperty("runcobo.notice_url", "https://notices.example/notice.json");
    Observable<JsonObject> getNotice();

    Observable<JsonObject> getVersion();

}
