/*
 * Response wrapper over BaseData; data defaults to null, so check it before reaching obj.
 */
package cn.com.torrovo.home.bean.mainpopwindow

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class PopWindowData(val data: PopWindowDataBean? = null) : BaseData()
