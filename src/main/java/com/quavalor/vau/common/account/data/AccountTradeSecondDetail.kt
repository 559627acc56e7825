package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

/**
 * 账户排序区间数据
 */
@Keep
data class AccountTradeSecondDetail(
    /**
     * 账户号
     */
    var acountCd: String? = "",
    /**
     * 币种
     */
    var currencyType: String? = "",
    /**
     * 保证金
     */
    var guarantee: String? = "",
    /**
     * 净值
     */
    var equity: String? = "",
    /**
     * 盈亏
     */
    var profit: String? = "",
    /**
     * 盈亏比率
     */
    var profitRate: String? = "",
    /**
     * 保证金率
     */
    var payRate: String? = "",
    /**
     * 是否只读账户
     */
    var readyOnlyAccount: Boolean? = false,
    /**
     * 用户最后一次登陆时间
     */
    var lastLoginDate: String? = "",
    /**
     * 是否存档账户
     */
    var isArchive: Boolean? = false,
    /**
     * 账户类型名称
     */
    var accountTypeName: String? = "",
    /**
     * 杠杆倍数
     */
    var leverage: String? = "",
    /**
     * 是否 ECN 升级账户
     */
    var ecnUpgrade: Boolean? = false,
)
