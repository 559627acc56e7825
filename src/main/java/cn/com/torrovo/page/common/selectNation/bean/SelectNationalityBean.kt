/*
 * Wraps a nullable SelectNationalityData payload as a BaseData subclass.
 */
package cn.com.torrovo.page.common.selectNation.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class SelectNationalityBean(
    var data: SelectNationalityData? = null
):BaseData()
