/*
 * Wraps a nullable Long under the WindowHolder key. A value such as 7 succeeds as "7"; null yields
 * a Failed signal.
 */
package com.zalmeza.android.fpjs_pro_internal

object NullableLongMapper {
    private val key: String = SingletonHolders.WindowHolder.instance.decodeKey()

    @JvmStatic
    fun mapLong(value: Long?): FileRequester = value?.run {
        FileRequester.SignalSuccess(
            key = key,
            value = toString(),
        )
    } ?: FileRequester.SignalFailure(
        key = key,
        errorDescription = null,
        code = ErrorCodes.Common.Failed,
    )
}
