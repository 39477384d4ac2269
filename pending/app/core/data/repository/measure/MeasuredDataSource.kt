package app.core.data.repository.measure

import com.torravel.foreign.domain.measure.dao.MeasuredDataResponse

import fenbeTra.runcobo0Oruncoboruncoboo.OooO0O0
import fenbeTra.runcobo0Oruncoboruncoboo.OooO0OO

import app.core.data.common.base.net.RequestParams
import app.core.data.common.base.net.json.GsonHelper

/**
 * 获取服务器记录
 */
internal class MeasuredDataSource(
    private val userId: Long,
    private val previousCreatedAt: Long?,
    private val lastAt: Long?
) : OooO0OO<MeasuredDataResponse> {

  override fun runcobo0Oruncoboruncoboo(emitter: OooO0O0<MeasuredDataResponse>?) {
    val params = RequestParams()
    params.put("user_id", userId)
    // previous_created_at and last_at are sent only when non-null, so a call with both null passes
    // just user_id.
    if (previousCreatedAt != null) params.put("previous_created_at", previousCreatedAt)
    if (lastAt != null) params.put("last_at", lastAt)

    val rs = MeasuredDataRepository.api.get(MeasuredDataRepository.recordsUrl, params)
    val response = GsonHelper.instance.fromJson(rs, MeasuredDataResponse::class.java)

    // Emits exactly one response and then completes. A null emitter still makes the request.
    emitter?.onNext(response)
    emitter?.onComplete()
  }
}
