/*
 * Nests nullable leverage data in a BaseData subclass; data defaults to null.
 */
package cn.com.torrovo.page.user.leverage.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class LeverageBean(
    var data: LeverageData? = null
) : BaseData()
