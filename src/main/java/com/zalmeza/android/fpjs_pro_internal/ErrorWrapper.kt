/*
 * Turns any Throwable into an UnknownError whose message holds a fixed support notice, the
 * throwable's toString and its ThrowableFormatter text, one per line.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.UnknownError

 object ErrorWrapper {
    fun wrap(throwable: Throwable): Error {
        return UnknownError(
            msg = "Internal unexpected error occurred. Please contact support.\n" +
                    "${throwable}\n" +
                    "${ThrowableFormatter.format(throwable)}\n"
        )
    }
}
