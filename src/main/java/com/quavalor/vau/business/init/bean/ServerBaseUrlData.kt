/*
 * Nested holder for a ServerBaseUrlObj, left null unless supplied.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class ServerBaseUrlData(
    var obj: ServerBaseUrlObj? = null
)
