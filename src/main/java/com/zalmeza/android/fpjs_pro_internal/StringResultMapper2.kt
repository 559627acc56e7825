/*
 * Maps a string result to a FileRequester under the ChunkHolder key, which is decoded at
 * initialisation. A Success passes its string through. A Failure drops its error and reports
 * Failed.
 */
package com.zalmeza.android.fpjs_pro_internal

object StringResultMapper2 {
    private val key: String = SingletonHolders.ChunkHolder.instance.decodeKey()

    @JvmStatic
    fun mapStringResult(result: PartiallyImmutable2<String>): FileRequester = when (result) {
        is Success -> {
            val (value) = result
            FileRequester.SignalSuccess(key = key, value = value)
        }

        is Failure -> {
            // Unlike ErrorAwareResultMapper, this mapper never checks for ValidationException.
            val (error) = result
            FileRequester.SignalFailure(
                key = key,
                errorDescription = null,
                code = ErrorCodes.Common.Failed,
            )
        }
    }
}
