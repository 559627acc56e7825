/*
 * Keys last, mark and index trigger prices by integer code; here LAST is 1.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep

@Keep
enum class PerpTpSlTriggerPriceType(val value: Int){

    LAST(1),  // last price
    MARK(2),   // mark price
    INDEX(3);

    companion object
}
