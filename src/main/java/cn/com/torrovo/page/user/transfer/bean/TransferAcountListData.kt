/*
 * Holds the transfer account list object, which must be non-null when constructed.
 */
package cn.com.torrovo.page.user.transfer.bean

import androidx.annotation.Keep

@Keep
data class TransferAcountListData(var obj : TransferAcountListObj)
