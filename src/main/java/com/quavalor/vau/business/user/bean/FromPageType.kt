/*
 * Groups string constants that tag which flow a page was opened from.
 */
package com.quavalor.vau.business.user.bean

import androidx.annotation.Keep

/**
 * Keeps the object through shrinking, although the const values are inlined at call sites anyway.
 */
@Keep
object FromPageType {
    /**
     * 2fa重置
     */
    const val FROM_PAGE_2FA = "from_page_2fa"

    const val FROM_PAGE_KYC_OTP = "from_page_kyc_otp"
    /**
     * 绑定手机号（首次绑定）
     */
    const val FROM_PAGE_BIND_PHONE = "from_page_bind_phone"

    /**
     * 添加资金密码login
     */
    const val FROM_PAGE_ADD_FUNDS_PWD = "from_page_add_funds_pwd"

    /**
     * 忘记资金密码login
     */
    const val FROM_PAGE_FORGET_FUNDS_PWD = "from_page_forget_funds_pwd"
}
