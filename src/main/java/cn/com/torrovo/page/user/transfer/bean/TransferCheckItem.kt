/*
 * Holds accounts, amount and credit figures for one transfer check, all mutable.
 */
package cn.com.torrovo.page.user.transfer.bean

import androidx.annotation.Keep

/**
 * Only the restriction flag has a default: false.
 */
@Keep
data class TransferCheckItem(
    var sourceAccount: String?,// 源账户号码
    var toAccount: String?,// 目标账户号码
    var withdrawAmount: Double?,// 转账金额
    var deductCredit: Double?,// 源账户扣减代金券
    var transferCredit: Double?,// 转账代金券
    var transferCreditType: Int?,// 转账代金券类型
    var isCreditRestrictAccount: Boolean = false// 是否信用受限户
)
