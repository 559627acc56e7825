/*
 * Holds a required chat token string together with a required user id.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class ChartTokenBean(
    val chatToken: String,
    val userId: String
)
