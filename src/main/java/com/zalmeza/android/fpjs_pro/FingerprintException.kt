package com.zalmeza.android.fpjs_pro

/**
 * Fingerprint API error wrapped into an exception.
 *
 * @property error The [Error] instance describing the error.
 */
public class FingerprintException(public val error: Error) : Exception(error.message) {

    /** The request ID associated with this error. */
    public val requestId: String get() = error.requestId

    /** Returns whether the error is of type T. */
    public inline fun <reified T : Error> isErrorType(): Boolean =
        error is T

    /**
     * Includes the error's simple class name, request id and message.
     */
    override fun toString(): String =
        "FingerprintException(type=${error::class.simpleName}, requestId=${requestId}, description=${error.message})"

}
