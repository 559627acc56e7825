package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

import java.util.ArrayList

/**
 * @description 资金明细列表
 */
@Keep
data class FundingWrapper(
    var list: ArrayList<FundingData>?
)
