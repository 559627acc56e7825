/*
 * Holds a login type code, either phone (0) or email (1).
 */
package com.quavalor.vau.user.forget

import androidx.annotation.Keep

@Keep
data class LoginType(val type: Int) {

    companion object {
        const val TYPE_PHONE = 0
        const val TYPE_EMAIL = 1
    }
}
