package com.quavalor.vau.business.user.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 三方扫码注册、登录界面传递过来的参数，用于设定注册还是登录
 */
@Keep
@Parcelize
enum class SignFlowScene : Parcelable {

    /**
     * 三方扫码登录、绑定；已注册情况下走这个
     */
    THIRD_PARTY_BIND,

    /**
     * 三方扫码登录、注册；未注册情况下走这个，会创建账号
     */
    THIRD_PARTY_REGISTER
}
