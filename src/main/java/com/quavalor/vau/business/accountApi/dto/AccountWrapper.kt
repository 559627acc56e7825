package com.quavalor.vau.business.accountApi.dto

import androidx.annotation.Keep

/**
 * 账号包装类
 */
@Keep
data class AccountWrapper(
    /**
     * 是否为跟单账号
     */
    var isCopy: Boolean,
    var contractAccount: ContractAccount? = null,
    var copyAccount: CopyAccount? = null
)
