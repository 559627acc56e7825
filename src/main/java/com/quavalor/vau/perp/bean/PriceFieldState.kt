package com.quavalor.vau.perp.bean

import androidx.annotation.Keep
import unnamed.PriceTitle

/**
 * State for a price input row. Mirrors [LimitPriceInputState]'s shape (display value +
 * field-level code + message).
 */
@Keep
data class PriceFieldState(
    val price: String = "",
    val title: PriceTitle = PriceTitle(),
    val validationCode: Int = 1,
    val validationMessage: String = "",
)
