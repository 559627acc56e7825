/*
 * Wraps one nullable string, obj, which is null when omitted; @Keep stops shrinking from removing
 * or renaming it.
 */
package cn.com.torrovo.data

import androidx.annotation.Keep

@Keep
data class DataObjStringBeanNew(
    val obj: String? = null,
)
