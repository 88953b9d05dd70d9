package com.jy.step.shuxin.util

import com.jy.step.shuxin.bean.base.ResultData
import java.io.IOException

/**
 * Runs a server call; a failure (server down, an answer that can't be read) becomes an Error.
 */
suspend fun <T> safeApiCall(call: suspend () -> ResultData<T>): ResultData<T> {
    return try {
        call()
    } catch (e: Exception) {
        ResultData.Error(IOException("Network request failed: ${e.message}", e))
    }
}
