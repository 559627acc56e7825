/*
 * Response envelope: an integer code, a DiscoverData payload, an i18n key, a request id and
 * loosely typed Any fields.
 */
package com.quavalor.vau.business.trade.bean.copytrading

import androidx.annotation.Keep

@Keep
data class BffCopyDiscoverData(
    val code: Int? = null,
    val data: DiscoverData? = null,
    val ex: Any? = null,
    val i18nArgs: Any? = null,
    val i18nKey: String? = null,
    val loggingId: Any? = null,
    val msg: Any? = null,
    val remoteError: Any? = null,
    val requestId: String? = null
)
