/*
 * Sealed set of finance tab events; only CardOpened carries data, and the other four are singleton
 * objects.
 */
package com.quavalor.vau.wallet.finance

import unnamed.av2

/**
 * Finance Tab 事件
 */
sealed class FinanceEvent {
    object LoadingEvent : FinanceEvent()
    data class CardOpened(val cardData: av2) : FinanceEvent()
    object RefreshEvent : FinanceEvent()
    object DismissEvent : FinanceEvent()
    object IdleEvent : FinanceEvent()
}
