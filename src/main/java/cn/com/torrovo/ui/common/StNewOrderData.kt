/*
 * Holds a response's code, message and data as nullable strings.
 */
package cn.com.torrovo.ui.common

import androidx.annotation.Keep

@Keep
data class StNewOrderData(
    val code: String?,
    val data: String?,
    val msg: String?
)
