/*
 * Extends BaseData with a nullable obj holding a NewOrderObj.
 */
package cn.com.torrovo.trade.bean

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class NewOrderBean(var obj: NewOrderObj?) : BaseData()
