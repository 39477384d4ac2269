/*
 * Uploads girth goals in one request when subscribed, then emits the decoded server reply and
 * completes.
 */
package app.main.core.store.girth

import com.torravel.foreign.girth.model.GirthUploadModel
import app.client.domain.core.common.network.helper.ApiHelper
import app.core.data.girth.store.GirthStore
import app.library.base.domain.remote.http.RequestParams
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Description: 上传围度到服务器
 */
internal class GirthUploadSource(
        private val content: String) : ObservableOnSubscribe<GirthUploadModel> {
    override fun subscribe(emitter: ObservableEmitter<GirthUploadModel>) {
        val params = RequestParams()
        // The content string is sent as given under the girth_goals key.
        params.put("girth_goals", content)
        // The post runs on the subscribing thread, and a null response falls through to onError
        // below.
        val json = GirthStore.httpClient.post(GirthStore.uploadGirthGoalsUrl, params)
        json?.let {
            // Emits one item, then completes.
            emitter.onNext(ApiHelper.fromJson(json, GirthUploadModel::class.java))
            emitter.onComplete()
        } ?: emitter.onError(IllegalStateException("No response from girth goals upload"))
    }
}
