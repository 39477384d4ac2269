package app.main.base.net

import app.client.domain.core.common.network.UrlConstants
import app.library.base.domain.remote.http.interceptor.HeaderInterceptor
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Base of a service that calls the backend through the Retrofit interface T, made once by
 * [createService] on the app's API address with the session headers; its answers are read on the
 * main thread.
 */
abstract class BaseService<T> {

    abstract val createService: () -> T

    private val api: T by lazy { createService() }

    fun retrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(UrlConstants.API_URL)
        .client(OkHttpClient.Builder().addInterceptor(HeaderInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun service(): T = api

    /** The call made on an I/O thread, its answer on the main thread. */
    fun <R> transform(call: Observable<R>): Observable<R> =
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** A count answer ({"count": n}) as its number. */
    fun transformToInt(call: Observable<JsonObject>): Observable<Int> = transform(call.map { it.get("count").asInt })
}
