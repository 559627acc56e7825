/*
 * One-tap trading preference, each state carrying its integer code.
 */
package com.quavalor.vau.trade.data.enums

import androidx.annotation.Keep

@Keep
enum class OneTapState(val value: Int) {
    NO_SETTING(0),
    STANDARD(1),
    ONE_TAP(2)
}
