package app.main.data.measure.repository

import app.main.data.remote.http.client.ApiClient
import kotlin.jvm.internal.Lambda

internal object ApiClientSupplier : Lambda<ApiClient>(0), Function0<ApiClient> {

    override fun invoke(): ApiClient {
        // Each call returns whatever ApiClient.getInstance() gives; nothing is held here.
        return ApiClient.getInstance()
    }
}
