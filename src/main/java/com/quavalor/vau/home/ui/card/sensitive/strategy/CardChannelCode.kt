package com.quavalor.vau.home.ui.card.sensitive.strategy

/**
 * 卡渠道代码常量
 */
object CardChannelCode {

    /**
     * UPay 渠道
     */
    const val UPAY = 0

    /**
     * Thredd 渠道
     */
    const val THREDD = 1
}
