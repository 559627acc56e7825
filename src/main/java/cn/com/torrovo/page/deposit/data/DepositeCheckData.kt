/*
 * Holds the deposit-check result as a single nullable string, obj.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep

@Keep
data class DepositeCheckData(
    var obj: String?
)
