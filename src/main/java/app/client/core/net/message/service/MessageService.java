package app.client.core.net.message.service;

import com.google.gson.JsonObject;

import app.client.domain.core.common.network.UrlConstants;
import app.library.base.domain.remote.http.ApiClient;
import app.library.base.domain.remote.http.RequestParams;
import io.reactivex.Observable;

/**
 * The backend's system-message calls. Each one makes its request when subscribed, on the
 * subscribing thread. ids are comma-separated message ids.
 */
public class MessageService {
    public static final String LIST_MESSAGES = UrlConstants.SERVER_URL + "messages/list_messages.json";
    public static final String LIST_MESSAGES_BY_IDS = UrlConstants.SERVER_URL + "messages/list_messages_by_ids.json";
    public static final String READ_MESSAGES = UrlConstants.SERVER_URL + "messages/read_messages.json";
    public static final String DELETE_MESSAGES = UrlConstants.SERVER_URL + "messages/delete_messages.json";
    public static final String GET_MESSAGE = UrlConstants.SERVER_URL + "messages/get_message.json";
    public static final String UPDATE_STATUS = UrlConstants.SERVER_URL + "messages/update_status.json";
    public static final String COUNT_UNREAD = UrlConstants.SERVER_URL + "messages/count_unread.json";

    private Observable<JsonObject> post(String url, RequestParams params) {
        return Observable.fromCallable(() -> ApiClient.getInstance().post(url, params));
    }

    /** Marks the messages read; an empty ids marks all of the account's messages read. */
    public Observable<JsonObject> handleMessageIds(String ids) {
        return post(READ_MESSAGES, new RequestParams().put("ids", ids));
    }

    public Observable<JsonObject> getMessagesByIds(String ids) {
        return post(LIST_MESSAGES_BY_IDS, new RequestParams().put("ids", ids));
    }

    public Observable<JsonObject> deleteMessagesByIds(String ids) {
        return post(DELETE_MESSAGES, new RequestParams().put("ids", ids));
    }

    /** The page of messages older than lastId (the newest ones for 0), newest first, and its last_id. */
    public Observable<JsonObject> getMessagesAfter(Long lastId) {
        return post(LIST_MESSAGES, new RequestParams().put("last_id", String.valueOf(lastId)));
    }

    public Observable<JsonObject> getMessageDetail(String id) {
        return post(GET_MESSAGE, new RequestParams().put("id", id));
    }

    /** Answers a message that asks for a decision (status: what the user chose). */
    public Observable<JsonObject> updateStatus(String id, int status) {
        return post(UPDATE_STATUS, new RequestParams().put("id", id).put("status", String.valueOf(status)));
    }

    public Observable<JsonObject> getMessageList(long lastId, int limit) {
        return post(LIST_MESSAGES, new RequestParams().put("last_id", String.valueOf(lastId))
                .put("limit", String.valueOf(limit)));
    }

    public Observable<JsonObject> getUnreadCount() {
        return post(COUNT_UNREAD, new RequestParams());
    }
}
