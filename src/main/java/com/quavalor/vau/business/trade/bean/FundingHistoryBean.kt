/*
 * Adds a nullable FundingWrapper payload, obj, to the shared BaseBean response fields.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class FundingHistoryBean (
    var obj: FundingWrapper?
): BaseBean()
