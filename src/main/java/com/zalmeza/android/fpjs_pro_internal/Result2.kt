package com.zalmeza.android.fpjs_pro_internal

/**
 * A simple lightweight analog of kotlin Result class
 */
sealed class Result2<out V, out E : Any> {
    data class Success<out V>(val value: V) : Result2<V, Nothing>()
    data class Failure<out E : Any>(val reason: E) : Result2<Nothing, E>()

    companion object
}
