/*
 * Wraps a nullable AccountsEquityObj in obj, which has no default, so every construction must pass
 * a value, even null.
 */
package cn.com.torrovo.data.account

import androidx.annotation.Keep

@Keep
data class Data(
    val obj: AccountsEquityObj?
)
