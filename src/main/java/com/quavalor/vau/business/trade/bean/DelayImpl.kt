/*
 * Lets implementing types expose an optional rate limit as a nullable Long.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
interface DelayImpl {
    val rateLimit: Long?
}
