package com.quavalor.vau.business.data

import androidx.annotation.Keep

/**
 * 新用户登录成功后调用的接口顺序
 */
@Keep
enum class EnumInitStep{
    /**
     * 查询用户产品
     */
    PRODUCT,
    /**
     * 查询用户 mt4账号
     */
    MT4_LOGIN,
    /**
     * 查询最近的订单
     */
    ORDER,
    /**
     * 查询用户相关信息
     */
    USERINFO
}
