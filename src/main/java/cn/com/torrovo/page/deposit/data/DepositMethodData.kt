/*
 * Wraps a mutable list of DepositMethodObj entries; the list itself may be null.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep

@Keep
data class DepositMethodData(
    var obj: MutableList<DepositMethodObj>?
)
