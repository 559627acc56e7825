/*
 * Holds a msg and a type string; both start null and stay mutable.
 */
package cn.com.torrovo.profile.bean

import androidx.annotation.Keep

@Keep
data class UpdateMobileData(
    var msg: String? = null,
    var type: String? = null
)
