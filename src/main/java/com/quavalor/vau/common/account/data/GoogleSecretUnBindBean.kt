/*
 * Two nullable strings defaulting to null; @Keep preserves their names through code shrinking.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class GoogleSecretUnBindBean(
    var result: String?=null,
    var bindTime: String?=null

)
