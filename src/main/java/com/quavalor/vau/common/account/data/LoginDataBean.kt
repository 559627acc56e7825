/*
 * Holds one nullable LoginObjBean field with no default, so the argument must always be passed.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class LoginDataBean(
    var obj: LoginObjBean?,
)
