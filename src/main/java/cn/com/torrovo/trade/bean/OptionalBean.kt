package cn.com.torrovo.trade.bean

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

/**
 * desc:自选数据接收 外 bean
 */
@Keep
data class OptionalBean(var data: OptionalData? = null) : BaseData()
