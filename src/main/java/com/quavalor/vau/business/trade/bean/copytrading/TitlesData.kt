/*
 * Wraps one nullable string, zh, which defaults to null.
 */
package com.quavalor.vau.business.trade.bean.copytrading

import androidx.annotation.Keep

@Keep
data class TitlesData(val zh: String? = null)
