/*
 * Wraps an optional Obj whose txId and smsCodeId both default to null.
 */
package cn.com.torrovo.data.account

import androidx.annotation.Keep

@Keep
data class ChangeTFAOtpData(
    val obj: Obj?
) {

    @Keep
    data class Obj(
        val txId: String? = null,
        val smsCodeId: String? = null
    )
}
