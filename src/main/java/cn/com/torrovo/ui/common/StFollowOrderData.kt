/*
 * Holds a response's code, message and a nullable list of StFollowOrderBean items.
 */
package cn.com.torrovo.ui.common

import androidx.annotation.Keep

@Keep
data class StFollowOrderData(
    val code: String?,
    val data: List<StFollowOrderBean>?,
    val msg: String?
)
