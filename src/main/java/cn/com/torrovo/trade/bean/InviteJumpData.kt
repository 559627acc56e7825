package cn.com.torrovo.trade.bean

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

/**
 * @packageName cn.com.torrovo.trade.bean
 */
@Keep
data class InviteJumpData(val data: InviteJumpDataBean? = null) : BaseData()
