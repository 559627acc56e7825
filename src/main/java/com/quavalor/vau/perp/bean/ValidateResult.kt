/*
 * Represents a validation outcome as either Success, which carries data, or Failure, which carries
 * only a code and a message. map and flatMap transform the data of a Success, while a Failure
 * passes through them unchanged. onSuccess and onFailure run a side effect and return the same
 * instance, so calls can be chained.
 */
package com.quavalor.vau.perp.bean

import androidx.annotation.Keep

// ============================================================================
// 工具类
// ============================================================================
/**
 * 验证结果
 */
@Keep
sealed class ValidateResult<out T> {
    abstract val code: Int
    abstract val message: String

    /** 成功 */
    data class Success<out T>(
        val data: T,
        override val code: Int = 0,
        override val message: String = ""
    ) : ValidateResult<T>()

    /** 失败 */
    data class Failure(
        override val code: Int,
        override val message: String
    ) : ValidateResult<Nothing>()

    val isSuccess: Boolean get() = this is Success
    val isFailure: Boolean get() = this is Failure

    fun getOrNull(): T? = when (this) {
        is Success -> data
        is Failure -> null
    }

    fun getOrElse(default: @UnsafeVariance T): T = when (this) {
        is Success -> data
        is Failure -> default
    }

    /**
     * The new Success gets the default code 0 and an empty message, so any custom code and message
     * are dropped. A Failure is returned as-is, because ValidateResult<Nothing> fits any
     * ValidateResult<R>.
     */
    inline fun <R> map(transform: (T) -> R): ValidateResult<R> = when (this) {
        is Success -> Success(transform(data))
        is Failure -> this
    }

    inline fun <R> flatMap(transform: (T) -> ValidateResult<R>): ValidateResult<R> =
        when (this) {
            is Success -> transform(data)
            is Failure -> this
        }

    inline fun onSuccess(action: (T) -> Unit): ValidateResult<T> {
        if (this is Success) action(data)
        return this
    }

    inline fun onFailure(action: (Int, String) -> Unit): ValidateResult<T> {
        if (this is Failure) action(code, message)
        return this
    }

    companion object {
        fun <T> success(data: T, code: Int = 0, message: String = ""): ValidateResult<T> =
            Success(data, code, message)

        /**
         * Because the return type is ValidateResult<Nothing>, the result can be assigned wherever
         * any ValidateResult<T> is expected.
         */
        fun failure(code: Int, message: String): ValidateResult<Nothing> =
            Failure(code, message)
    }
}
