/*
 * Holds four required string fields, and data-class equality compares all four of them.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class ChartData(
    val chatCode: String,
    val chatContent: String,
    val userId: String,
    val chatId: String
    )
