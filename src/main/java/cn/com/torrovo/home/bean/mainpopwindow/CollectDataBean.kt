/*
 * Wraps a nullable CollectDataData payload in a BaseData response.
 */
package cn.com.torrovo.home.bean.mainpopwindow

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class CollectDataBean(
    val data: CollectDataData?
) : BaseData()
