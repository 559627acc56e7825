/*
 * A RuntimeException whose message defaults to empty and cause to null; MapMapper maps it to
 * MinusTwo.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ValidationException(msg: String = "", cause: Throwable? = null) : RuntimeException(msg, cause) {

}
