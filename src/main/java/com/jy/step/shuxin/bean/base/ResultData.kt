/*
 * Outcome of a call: Success carries a value, Error its exception.
 */
package com.jy.step.shuxin.bean.base

sealed class ResultData<out T> {
    data class Success<out T>(val data: T) : ResultData<T>()

    data class Error(val exception: Exception) : ResultData<Nothing>()
}
