/*
 * Carries a single nullable string in obj, and its name is kept through code shrinking.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep

@Keep
data class H5DepositpageData(
    var obj: String?
)
