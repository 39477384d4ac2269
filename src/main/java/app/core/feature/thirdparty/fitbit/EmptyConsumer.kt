/*
 * Discards each ApiResult passed to accept and has no other effect.
 */
package app.core.feature.thirdparty.fitbit

import app.scale.network.result.ApiResult as ApiResponse
import io.reactivex.functions.Consumer

object EmptyConsumer : Consumer<ApiResponse> {
    override fun accept(it: ApiResponse) {
        //do nothing
    }
}
