/*
 * Finance card UI states; only CardOpened carries data, the others are singletons.
 */
package com.quavalor.vau.home.ui.finance

sealed class CardState {
    object Loading : CardState()
    object NotLoggedIn : CardState()
    object LoggedInNotOpened : CardState()
    object Error : CardState()
    data class CardOpened(val cardData: CardData) : CardState()
}
