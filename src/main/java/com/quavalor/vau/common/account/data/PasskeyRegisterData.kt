/*
 * Carries a single challenge string, which stays null until assigned.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
class PasskeyRegisterData {
    var challenge: String? = null
}
