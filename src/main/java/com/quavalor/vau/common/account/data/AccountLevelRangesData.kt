/*
 * Holds one account's id, its actual current leverage as text, and its leverage ranges.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep
import com.quavalor.vau.business.trade.bean.LevelRange

/**
 * Every field defaults to null, so an instance can be built with no arguments.
 */
@Keep
data class AccountLevelRangesData(
    var accountId: String? = null,//账户id
    var actualLeverage: String? = null,//实际当前杠杆
    var levelRanges: List<LevelRange>? = null,//杠杆区间
)
