/*
 * Wraps a required PayToDayPreOrderObj in obj, so a present payload always has it.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep

@Keep
data class PayToDayPreOrderData(
    var obj: PayToDayPreOrderObj
)
