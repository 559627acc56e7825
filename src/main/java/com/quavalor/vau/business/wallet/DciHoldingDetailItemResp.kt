package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

/**
 * DCI 持仓详情条目
 */
@Keep
data class  DciHoldingDetailItemResp(val orderNo: String? = null,
                                     val underlyingPair: String? = null,
                                     val direction: String? = null,
                                     val directionDesc: String? = null,
                                     val holdingStatus: String? = null,
                                     val purchaseStatus: Int? = null,
                                     val subscriptionAmount: String? = null,
                                     val subscriptionOriginAmountFiat: Double? = null,
                                     val subscriptionAmountFiat: String? = null,
                                     val subscriptionCurrency: String? = null,
                                     val subscriptionTime: String? = null,
                                     val subscriptionTimeMs: Long? = null,
                                     val valueDate: String? = null,
                                     val settlementTime: String? = null,
                                     val settlementTimeMs: Long? = null,
                                     val apr: String? = null,
                                     val strikePrice: String? = null,
                                     val amountFiat: String? = null)
