/*
 * Sends three inbox requests as Observables that run when subscribed. The notice-read and delete
 * requests post through ApiClient and pass through wrap; the system-message read goes to
 * MessageApi.markRead with null.
 */
package app.core.module.message.domain

import app.client.core.net.message.service.MessageService
import app.client.core.user.api.MessageApi
import app.client.domain.core.common.network.UrlConstants
import app.library.base.domain.remote.http.ApiClient
import app.library.base.domain.remote.http.RequestParams
import app.module.lib.common.core.usecase.BaseUseCase
import io.reactivex.Observable

/** Marks the inbox read: the notices (all of them for null ids) and the system messages. */
class MessageCase : BaseUseCase() {

    private val messageApi = MessageApi()

    fun readAllNotifications(ids: String?): Observable<Any> = wrap(Observable.fromCallable<Any> {
        // Null ids are sent as an empty string under ids.
        ApiClient.getInstance().post(READ_NOTICES, RequestParams().put("ids", ids ?: ""))
    })

    @Suppress("UNCHECKED_CAST")
    fun readAllSystemMessages(): Observable<Any> = messageApi.markRead(null) as Observable<Any>

    /**
     * The single id is sent as its decimal string under the same ids key.
     */
    fun delete(id: Long): Observable<Any> = wrap(Observable.fromCallable<Any> {
        ApiClient.getInstance().post(MessageService.DELETE_MESSAGES, RequestParams().put("ids", id.toString()))
    })

    companion object {
        val READ_NOTICES = UrlConstants.SERVER_URL + "notices/read_notices.json"
    }
}
