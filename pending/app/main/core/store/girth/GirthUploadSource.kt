package app.main.core.store.girth

import com.torravel.foreign.girth.model.GirthUploadModel
import app.main.core.data.source.network.RequestParams
import app.main.core.data.source.network.json.JsonHelper
import reactive.stream.Emitter
import reactive.stream.EmitterSource

/**
 * Description: 上传围度到服务器
 */
internal class GirthUploadSource(
        private val content: String) : EmitterSource<GirthUploadModel> {
    /**
     * The post runs on the subscribing thread. A non-null reply is parsed into one
     * GirthUploadModel, emitted, then completed.
     */
    override fun subscribe(emitter: Emitter<GirthUploadModel>) {
        val params = RequestParams()
        params.put("girth_goals", content)
        val json = GirthNetwork.api.post(GirthNetwork.baseUrl, params)
        json?.let {
            emitter.onNext(JsonHelper.fromJson(json, GirthUploadModel::class.java))
            emitter.onComplete()
        }
    }
}
