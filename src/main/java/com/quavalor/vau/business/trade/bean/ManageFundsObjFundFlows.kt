/*
 * One fund movement record in which every field, amount and createTimestamp included, is a
 * nullable string, so numeric use needs parsing and null handling.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
class ManageFundsObjFundFlows() {

    var action: String? = null
    var actionCode: String? = null
    var amount: String? = null
    var amountflag: String? = null
    var createDate: String? = null
    var createTime: String? = null
    var createTimeStr: String? = null
    var createTimestamp: String? = null
    var currency: String? = null
    var orderNo: String? = null
    var status: String? = null
    var statusCode: String? = null
}
