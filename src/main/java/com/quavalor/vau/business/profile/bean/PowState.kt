/*
 * Models three outcomes (success with token and solution numbers, expiry with a message, or
 * error), each optionally carrying a captcha.
 */
package com.quavalor.vau.business.profile.bean

import androidx.annotation.Keep

/**
 * Because the class is sealed, a when over its three subclasses can be exhaustive without an else
 * branch.
 */
@Keep
sealed class PowState {
    @Keep
    data class Success(
            val token: String,
            val solutions: List<Long>,
            val captcha: String?
    ) : PowState()

    @Keep
    data class Expired(
            val message: String,
            val captcha: String?
    ) : PowState()

    @Keep
    data class Error(
            val captcha: String?
    ) : PowState()
}
