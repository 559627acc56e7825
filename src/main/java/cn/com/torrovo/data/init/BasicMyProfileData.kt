/*
 * Wraps one optional profile object, which defaults to null.
 */
package cn.com.torrovo.data.init

import androidx.annotation.Keep

@Keep
data class BasicMyProfileData(
    val obj: BasicMyProfileObj? =null,
)
