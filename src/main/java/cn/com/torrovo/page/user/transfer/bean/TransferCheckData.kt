/*
 * Wraps a mutable list of TransferCheckItem entries, which is null unless supplied.
 */
package cn.com.torrovo.page.user.transfer.bean

import androidx.annotation.Keep

@Keep
data class TransferCheckData(var obj : MutableList<TransferCheckItem>? = null)
