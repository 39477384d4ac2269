package app.mobile.client.core.data.repository;

import com.google.gson.JsonObject;

import app.library.base.domain.remote.http.ApiClient;
import app.mobile.client.core.data.service.impl.NoticeApi;
import app.mobile.client.core.data.service.impl.UpdateServiceImpl;
import app.module.scale.data.notice.NoticeModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NoticeRepository {

    NoticeApi api;

    public NoticeRepository() {
        // Builds its own NoticeApi over ApiConnection.getInstance(); both getters pass the notice
        // id through unchanged.
        api = new NoticeApi(ApiClient.getInstance());
    }

    public Observable<JsonObject> getNotice(int noticeId) {
        return api.getNotice(noticeId);
    }

    public Observable<JsonObject> getNoticeAlt(int noticeId) {
        return api.getNoticeAlt(noticeId);
    }

    /** The notice the notice address answered with last (fetchLatestNotice), or null. */
    private static NoticeModel latestNotice;

    public NoticeModel getLatestNotice() {
        return latestNotice;
    }

    /**
     * Asks the notice address (UpdateService.NOTICE_URL) for the current notice and keeps it: its
     * "content", null when it has none.
     */
    public Observable<NoticeModel> fetchLatestNotice() {
        return new UpdateServiceImpl(ApiClient.getInstance()).getNotice()
                .map(json -> latestNotice = new NoticeModel(json.has("content") && !json.get("content").isJsonNull()
                        ? json.get("content").getAsString() : null))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
