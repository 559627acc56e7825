/*
 * Carries a single nullable string in obj, kept through code shrinking by @Keep.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep

@Keep
data class NetellerOrderData(
    var obj: String?
)
