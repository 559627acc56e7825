/*
 * Wraps a response whose optional data holds a nullable Boolean result.
 */
package cn.com.torrovo.ui.deal

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class BalanceCheckResetData(
    val data: Data?
) : BaseData() {

    @Keep
    data class Data(
        val obj: Boolean?
    )
}
