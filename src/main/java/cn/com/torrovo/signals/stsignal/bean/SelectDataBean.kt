/*
 * Pairs a display name with a checked flag, both mutable, as BaseData.
 */
package cn.com.torrovo.signals.stSignal.bean

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class SelectDataBean(var name: String, var isCheck: Boolean) : BaseData()
