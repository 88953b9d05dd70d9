/*
 * Retrofit interface for two POST endpoints; each suspends, sends its argument as the JSON body
 * and decodes a BaseResponse.
 */
package com.jy.step.shuxin.api

import com.jy.step.shuxin.bean.FeedbackBean
import com.jy.step.shuxin.bean.base.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("api/feedback")
    suspend fun getFeedResult(@Body body: FeedbackBean): BaseResponse<String>

    @POST("api/sms")
    suspend fun getSMS(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>
}
