/*
 * Holds account figures. The amounts are nullable Doubles, but profit is a String, so callers must
 * parse it before doing arithmetic.
 */
package cn.com.torrovo.common.socket.data

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class AccountInfoObj(
    val account: String?,
    val balance: Double?,
    val credit: Double?,
    val currency: String?,
    val equity: Double?,
    val marginavailable: Double?,
    val marginused: Double?,
    val marginutil: Double?,
    val profit: String?,
    val status: String?
) : BaseData()
