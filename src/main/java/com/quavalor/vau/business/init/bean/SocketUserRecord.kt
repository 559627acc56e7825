/*
 * Carries a single required leverage string for a record.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
class SocketUserRecord(
    /**
     * 杠杆[保证金]
     */
    val leverage: String,
)
