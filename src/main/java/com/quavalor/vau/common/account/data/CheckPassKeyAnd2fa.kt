/*
 * Wraps a nullable Serializable Obj holding passkey and two-factor details.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class CheckPassKeyAnd2fa {
    var obj: Obj? = null

    @Keep
    class Obj:Serializable {
        var jsonData: String? = null
        var passKeyId: String? = null
        /**
         * These flags are nullable but start as false, so callers must still handle null.
         */
        var overLimitUser: Boolean? = false
        var currentDeviceHasSet: Boolean? = false
        var passKeyStatus: Boolean? = false
        var twoFactorUser: Boolean? = false
    }
}
