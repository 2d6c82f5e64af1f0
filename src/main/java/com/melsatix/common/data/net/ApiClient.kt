package com.melsatix.common.data.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** The one HTTP client of the app, on the server [ServerAddress] names, built on first use. */
object ApiClient {
    /** The account interceptor sits outside the signing one, so it reads the answers the signing one rewrites. */
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(AccountErrorHttpInterceptor())
            .addInterceptor(SignHttpInterceptor())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    val api: IApi by lazy {
        Retrofit.Builder().baseUrl(ServerAddress.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(IApi::class.java)
    }
}
