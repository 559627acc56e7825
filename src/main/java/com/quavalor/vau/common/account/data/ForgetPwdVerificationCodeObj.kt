/*
 * Holds verification-code identifiers and user fields as mutable properties, except srcId and
 * srcToken, which can be read anywhere but assigned only inside this class.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
class ForgetPwdVerificationCodeObj {
    var smsCodeId: String? = null //短信流水ID
    var srcId: String? = null
        private set//系统来源标识
    var srcToken: String? = null
        private set //系统来源token
    var txId: String? = null //业务流水号
    var userId: String? = null //手机号
    var userType: Int = 0 //往后业务需要扩展加用,默认传0 2是邮箱
}
