/*
 * Bundles the four results of a card page refresh, each kept as its own untyped Result.
 */
package com.quavalor.vau.home.ui.card.main

data class CardRefreshResult(
    val cardInfoResult:Result<Any?>,
    val cardTransactionsResult:Result<Any?>,
    val bannerResult:Result<Any?>,
    val cardPaymentAvailableBalanceResult:Result<Any?>, // 卡片支付可用额度
)
