/*
 * Holds a business number, source id, next verification list and masked phone and email, each
 * defaulting to null.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class GoogleRequestBean(
    var businessNo: String? = null,
    var srcId: String? = null,
    var nextVerifyList: List<String>? = null,
    var maskedPhone: String? = null,
    var maskedEmail: String? = null,
)
