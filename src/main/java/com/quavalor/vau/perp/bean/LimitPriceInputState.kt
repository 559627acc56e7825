package com.quavalor.vau.perp.bean

import androidx.annotation.Keep
import unnamed.PriceTitle

/**
 * Limit price input state: the display row, its title and unit, and the field-level
 * validation code and message.
 */
@Keep
data class LimitPriceInputState(
    val checkBoxVisible: Boolean = false,
    val checked: Boolean = false,
    val value: String = "",
    val title: PriceTitle = PriceTitle(),
    val unitTitle: String = "",
    val validationCode: Int = 1,
    val validationMessage: String = "",
) {

    /**
     * True while the Limit checkbox is visible. Mirrors [checkBoxVisible].
     */
    val isLimitShow: Boolean
        get() = checkBoxVisible

    /**
     * True when the Limit checkbox is checked. Mirrors [checked] and is only meaningful
     * when [isLimitShow] is true.
     */
    val isLimitChecked: Boolean
        get() = checked

    /** Composite predicate — both shown and checked. */
    val isLimitShowAndChecked: Boolean
        get() = isLimitShow and isLimitChecked
}
