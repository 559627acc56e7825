/*
 * Extends BaseBean with a nullable TransferCheckData payload holding the check results.
 */
package com.quavalor.vau.business.depositcoupon.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
class TransferCheckBean(
    var data: TransferCheckData?
) : BaseBean()
