/*
 * Holds nullable flags for wallet-opening progress; a null default means the flag was not
 * supplied, which callers must tell apart from false.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

/**
 * Keep protects this class from shrinking.
 */
@Keep
data class WalletOpenBaseInfo(
    val isProcessingFlag: Boolean? = null,
    val isHistoricalOpeningFlag: Boolean? = null, //是否0钱包->1钱包
    val isMasterAccDelFlag: Boolean? = null, //是否办过母账户注销
    val submittedAccApplyFlag: Boolean? = null, //是否提交开户申请
    val submitBasicInfoFlag: Boolean? = null, //提交初级信息
    val submitPoiInfoFlag: Boolean? = null
)
