/*
 * Models a batch-close trade response; its data payload stays null until assigned.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
class TradeBatchCloseBean : BaseBean() {
    var data: BatchCloseBean? = null
}
