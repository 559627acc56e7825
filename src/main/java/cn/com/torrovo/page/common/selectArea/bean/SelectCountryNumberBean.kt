/*
 * BaseData subclass carrying SelectCountryNumberData; @Keep keeps its names through shrinking.
 */
package cn.com.torrovo.page.common.selectArea.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class SelectCountryNumberBean(
    var data: SelectCountryNumberData? = null,
) : BaseData()
