/*
 * Defines open, system-held and closed position states by integer code.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep

@Keep
enum class PerpPositionState(val value: Int) {
    OPEN(1),
    SYSTEM_HOLD(2),
    CLOSED(3);

    companion object
}
