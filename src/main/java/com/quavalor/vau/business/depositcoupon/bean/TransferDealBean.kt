/*
 * Extends BaseBean with an optional TransferDealData payload, which is null by default.
 */
package com.quavalor.vau.business.depositcoupon.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
class TransferDealBean(
    var data: TransferDealData? = null
): BaseBean()
