package com.quavalor.vau.home.ui.card.utils

/**
 * Wallet amounts on card screens are shown in this one currency.
 */
object CardConstants {
    // 钱包币种为 USD
    const val DISPLAY_CURRENCY = "USD"
}
