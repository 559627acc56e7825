/*
 * Carries nullable card fields copied out of the card info status.
 */
package com.quavalor.vau.home.ui.finance

data class CardData(
    val cardId: String?,
    val cardNo: String?,
    val cardLevel: String?,
    val cardApplyStatus: String?,
    val cardholderId: String?
)
