/*
 * Holds an optional LiveInfoDetailBean under obj, which defaults to null.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class LiveInfoBean(
    val obj: LiveInfoDetailBean? = null
)
