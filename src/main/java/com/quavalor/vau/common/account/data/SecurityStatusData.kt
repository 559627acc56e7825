/*
 * Holds a security status response as a BaseBean that nests data, then obj. Its three flags report
 * a strong password, two-factor use and passkey status.
 */
package com.quavalor.vau.common.account.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean
import kotlinx.parcelize.Parcelize

@Keep
data class SecurityStatusData(
    val data: Data?
) : BaseBean(){
    @Keep
    data class Data(
        val obj: Obj? = null
    )

    @Keep
    @Parcelize
    data class Obj(
        val strongPassword: Boolean? = null,  // 是否强密码:true=是，false=否
        val twoFactorUser: Boolean? = null,  // 是否为2FA用户:true=是，false=否
        val passKeyStatus: Boolean? = null  // PassKey认证:true=是，false=否
    ) : Parcelable
}
