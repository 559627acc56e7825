/*
 * Wraps a nullable CreditDetailObj list in obj; @Keep shields it from shrinking.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep

@Keep
data class CreditManagerData(
    var obj: List<CreditDetailObj>?,
)
