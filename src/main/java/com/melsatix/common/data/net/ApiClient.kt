package com.melsatix.common.data.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** The one HTTP client of the app, on the server [ServerAddress] names; built on first use, and again when the setting names another server. */
object ApiClient {
    private var built: Pair<String, IApi>? = null

    /** The account interceptor sits outside the signing one, so it reads the answers the signing one rewrites. */
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(AccountErrorHttpInterceptor())
            .addInterceptor(SignHttpInterceptor())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    @Synchronized
    fun api(): IApi {
        val url = ServerAddress.baseUrl()
        return built?.takeIf { it.first == url }?.second ?: Retrofit.Builder().baseUrl(url).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(IApi::class.java).also { built = url to it }
    }
}
