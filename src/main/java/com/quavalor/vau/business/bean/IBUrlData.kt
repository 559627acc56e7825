/*
 * Nullable obj wraps IBUrlBean; url defaults to empty, crmUserId to null.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class IBUrlData(val obj: IBUrlBean?) {
    @Keep
    data class IBUrlBean(val url:String? = "", val crmUserId:String? = null)
}
