package app.mobile.client.core.data.repository;

import com.google.gson.JsonObject;

import app.mobile.client.core.network.api.ApiConnection;
import app.mobile.client.core.data.service.impl.NoticeApi;

import reactive.core.Observable;

public class NoticeRepository {

    NoticeApi api;

    public NoticeRepository() {
        // Builds its own NoticeApi over ApiConnection.getInstance(); both getters pass the notice
        // id through unchanged.
        api = new NoticeApi(ApiConnection.getInstance());
    }

    public Observable<JsonObject> getNotice(int noticeId) {
        return api.getNotice(noticeId);
    }

    public Observable<JsonObject> getNoticeAlt(int noticeId) {
        return api.getNoticeAlt(noticeId);
    }
}
