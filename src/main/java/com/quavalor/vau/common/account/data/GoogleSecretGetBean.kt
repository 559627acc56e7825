/*
 * Four nullable string fields, each defaulting to null, so construction needs no arguments.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class GoogleSecretGetBean(
    var businessNo: String? = null,
    var secretKey: String? = null,
    var qrcode: String? = null,
    var qrcodeImage: String? = null,
)
