package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

/**
 * DCI 首页展示开关
 */
@Keep
data class DciHomeShowResp(val dualShow: Boolean? = null,
                           val dualPurchaseEnabled: Boolean? = null)
