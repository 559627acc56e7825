/*
 * Extends BaseBean with a read-only, optional CheckVirtualAccountData payload defaulting to null.
 */
package cn.com.torrovo.data.account

import androidx.annotation.Keep
import cn.com.torrovo.data.BaseBean

@Keep
data class CheckVirtualAccountBean(
    val data: CheckVirtualAccountData? = null
): BaseBean()
