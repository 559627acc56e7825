/*
 * Defines hedge and one-way position modes keyed by integer code.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep

@Keep
enum class PerpPositionMode(val value: Int) {
    HEDGE(1),
    ONE_WAY(2);

    companion object
}
