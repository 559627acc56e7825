/*
 * Holds the deposit user-info object under obj, which may be null.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep

@Keep
data class DepositUserInfoData(
    var obj: DepositUserInfoObj?
)
