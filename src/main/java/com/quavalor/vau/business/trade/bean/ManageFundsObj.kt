/*
 * Account funds summary with currency and profit as text, plus a nullable list of fund flows.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
class ManageFundsObj {
    var accountId: String? = null
    var currency: String? = null
    var profit: String? = null
    var userId: String? = null
    var fundFlows: List<ManageFundsObjFundFlows>? = null
    var discountIcon: String? = null
}
