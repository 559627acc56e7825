package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

/**
 * 1逐支信号提现H5
 */
@Keep
data class NeedH5WithdrawBean(
    var data: NeedH5WithdrawData?,
) : BaseBean()
