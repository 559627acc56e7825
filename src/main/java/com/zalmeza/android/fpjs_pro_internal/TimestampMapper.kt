/*
 * Wraps a nullable Long timestamp under the UplinkHolder key. A value succeeds as its decimal
 * string; null fails with Failed.
 */
package com.zalmeza.android.fpjs_pro_internal

object TimestampMapper {
    private val key: String = SingletonHolders.UplinkHolder.instance.decodeKey()

    @JvmStatic
    fun mapTimestamp(value: Long?): FileRequester = value?.run {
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
