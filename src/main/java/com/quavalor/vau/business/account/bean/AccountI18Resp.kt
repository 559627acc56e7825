/*
 * Holds one translation entry: key, translated text and language.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class AccountI18Resp(
    var translationKey: String? = null,
    var translation: String? = null,
    var language: String? = null
)
