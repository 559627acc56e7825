/*
 * Generic response wrapper whose fields are all nullable and default to null when not set.
 */
package cn.com.torrovo.common.base

import androidx.annotation.Keep

@Keep
data class BaseDataBean<T>(
    var resultCode: String? = null,
    var resultType: String? = null,
    var msgInfo: String? = null,
    var code: String? = null,
    var info: String? = null,
    var msg: String? = null,
    var data: T? = null
)
