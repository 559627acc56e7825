/*
 * Response model with a code, info text and a nested object carrying an order string, all
 * nullable.
 */
package cn.com.torrovo.profile.bean

import androidx.annotation.Keep

@Keep
data class NewOrderData(
    val code: String?,
    val info: String?,
    val obj: Obj?
) {
    @Keep
    data class Obj(
        val order: String?
    )
}
