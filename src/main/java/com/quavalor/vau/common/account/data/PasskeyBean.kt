/*
 * Mutable holder for one passkey's details; each field starts as empty text.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
class PasskeyBean:BaseBean() {
    /**
     * Only this field rejects null.
     */
    var displayName: String = ""
    var userId: String?=""
    var passKeyId: String?=""
    var challenge: String? = ""
    var model: String? = ""
    var createDateTime: String? = ""
}
