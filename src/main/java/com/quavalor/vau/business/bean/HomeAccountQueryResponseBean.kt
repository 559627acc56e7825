/*
 * Pairs a target currency code with a nullable list of account entries.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class HomeAccountQueryResponseBean(
    /** 币种简称（目标币种） */
    val targetCurrency: String?,
    /** 账户信息列表 */
    val accountInfoList: List<AccountInfoBean>?
)
