package cn.com.torrovo.trade.bean

import androidx.annotation.Keep

import cn.com.torrovo.home.bean.push.PushBean

/**
 * @packageName cn.com.torrovo.trade.bean
 */
@Keep
data class InviteJumpDataBean(val obj: PushBean?)
