package app.scale.module.base.data.repository

import app.client.domain.core.common.network.UrlConstants
import app.library.base.domain.remote.http.interceptor.HeaderInterceptor
import app.module.lib.common.core.usecase.BaseUseCase
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Base of the repositories that call the server through a Retrofit interface: createApi builds
 * it on the app's API address, sending the session headers every request carries.
 */
open class BaseRepository : BaseUseCase() {

    fun <T> createApi(service: Class<T>): T = retrofit.create(service)

    private companion object {
        val retrofit: Retrofit by lazy {
            Retrofit.Builder()
                .baseUrl(UrlConstants.API_URL)
                .client(OkHttpClient.Builder()
                    .addInterceptor(HeaderInterceptor())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }
}
