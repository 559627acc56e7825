/*
 * One chart point, where netWorth defaults to 0.0 instead of null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
class ManageFundsObjChartDatas() {

    var dateTime: String? = null
    var netWorth: Double = 0.00
}
