/*
 * Holds a nullable email-existence flag, which stays null until assigned.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class CheckEmailExistData(
    var emailStatus: Boolean? = null
) {
}
