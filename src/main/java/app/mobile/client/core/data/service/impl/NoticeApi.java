/*
 * Fetches a notice by id from two server addresses, posting notice_id through the shared
 * ApiClient. Each method wraps the synchronous post in Observable.fromCallable. No request is made
 * until subscription, and it runs on whichever scheduler the subscriber chooses. A failing post
 * reaches the subscriber as an error.
 */
package app.mobile.client.core.data.service.impl;

import com.google.gson.JsonObject;

import app.client.domain.core.common.network.UrlConstants;
import app.library.base.domain.remote.http.ApiClient;
import app.library.base.domain.remote.http.RequestParams;

import io.reactivex.Observable;

/**
 * The notice-by-id calls of the inbox's notices: the notice itself, and its detail page.
 */
public class NoticeApi {
    static final String NOTICE_URL = UrlConstants.API_URL + "notices/get_notice.json";
    static final String NOTICE_DETAIL_URL = UrlConstants.API_URL + "notices/get_notice_detail.json";

    private final ApiClient client;

    public NoticeApi(ApiClient client) {
        this.client = client;
    }

    public Observable<JsonObject> getNotice(int noticeId) {
        return Observable.fromCallable(() -> client.post(NOTICE_URL, new RequestParams().put("notice_id", noticeId)));
    }

    public Observable<JsonObject> getNoticeAlt(int noticeId) {
        return Observable.fromCallable(() -> client.post(NOTICE_DETAIL_URL, new RequestParams().put("notice_id", noticeId)));
    }
}
