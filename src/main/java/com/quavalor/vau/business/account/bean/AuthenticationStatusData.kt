/*
 * Wrapper holding an optional Obj that carries an integer authentication status.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class AuthenticationStatusData(

    val obj: Obj? = null,

    ) {
    /**
     * Both obj and authenticationstatus default to null, so readers must null-check each level.
     */
    @Keep
    data class Obj(
        val authenticationstatus: Int? = null,// 0:未验证 1:已验证
    )
}
