package com.jy.step.shuxin.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A client of the app's server of that type. Its base URL is the setting "api.url.<type>", by
 * default the server stand-in on this machine.
 */
class RetrofitClient(type: Int) {
    val service: ApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("api.url.$type", "http://localhost:8080/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}
