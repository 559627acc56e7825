/*
 * Names the two directions, ADD or REMOVE, of an isolated-margin adjustment.
 */
package com.quavalor.vau.perp.bean

import androidx.annotation.Keep

@Keep
enum class IsolatedMarginAdjustMode {
    ADD,
    REMOVE
}
