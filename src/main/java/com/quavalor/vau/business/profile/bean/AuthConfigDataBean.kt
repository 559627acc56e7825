/*
 * Wraps one nullable AuthConfigObjBean; obj has no default, so callers must pass it.
 */
package com.quavalor.vau.business.profile.bean

import androidx.annotation.Keep

@Keep
data class AuthConfigDataBean(
    val obj: AuthConfigObjBean?
)
