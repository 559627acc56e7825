package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class CopyAccount(
    val originalCurrency: String?,//原始币种
    val accountId: Long,//账户id
    val accountName: String?,//账户名称
    val equity: String?, //账户收益
    val pnl: String?,//盈亏
    val investment: String?,//初始资金
    val frozen: String?,//冻结
    val credit: String?,//保证金
    val available: String?,//可用余额
    val convertedEquity: String?,//转换后账户收益
    val convertedPnl: String?,//换算后盈亏
    val copiers: String?//跟单人数
)
