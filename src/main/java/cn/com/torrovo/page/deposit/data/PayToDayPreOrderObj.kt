/*
 * Holds nullable content, its dataType and an orderNum string, kept through code shrinking.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep

@Keep
data class PayToDayPreOrderObj(
    var content: String?,
    var dataType: String?,
    var orderNum: String?
)
