/*
 * One transfer check result: source and target accounts, the amount withdrawn, the credit deducted
 * and transferred, and a credit restriction flag that defaults to false.
 */
package com.quavalor.vau.business.depositcoupon.bean

import androidx.annotation.Keep

@Keep
data class TransferCheckItem(
    var sourceAccount: String?,
    var toAccount: String?,
    var withdrawAmount: Double?,//提款金额 输入金额
    var deductCredit: Double?,//扣除配置币 输入金额
    var transferCredit: Double?,//转入的配资币
    var transferCreditType: Int?,
    var isCreditRestrictAccount:Boolean=false,

)
