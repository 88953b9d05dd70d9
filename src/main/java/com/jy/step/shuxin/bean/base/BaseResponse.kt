package com.jy.step.shuxin.bean.base

/**
 * The body of every answer of the app's server.
 */
data class BaseResponse<T>(val code: Int, val message: String, val data: T)
