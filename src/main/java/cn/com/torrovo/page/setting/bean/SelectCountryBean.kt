/*
 * Wraps a nullable SelectCountryData as the data part of a BaseData response.
 */
package cn.com.torrovo.page.setting.bean

import cn.com.torrovo.common.base.BaseData

data class SelectCountryBean(var data: SelectCountryData?) : BaseData()
