package app.core.data.repository.measure

import fenbeTra.runcobo0Oruncoboruncoboo.OooO0O0
import fenbeTra.runcobo0Oruncoboruncoboo.OooO0OO

import app.core.data.common.base.net.RequestParams
import app.core.data.common.base.net.json.GsonHelper
import app.core.response.model.DataResponse

internal class  IdsSource(private val ids: String): OooO0OO<Int> {

  override fun runcobo0Oruncoboruncoboo(emitter: OooO0O0<Int>?) {
    val params = RequestParams()
    params.put("ids", ids)

    val rs = MeasuredDataRepository.api.post(MeasuredDataRepository.idsUrl, params)
    val response = GsonHelper.instance.fromJson(rs, DataResponse::class.java)

    // The request runs even when emitter is null, and the result is then dropped. If post or
    // fromJson throws, neither emitter call happens.
    emitter?.onNext(response.data)
    emitter?.onComplete()
  }
}
