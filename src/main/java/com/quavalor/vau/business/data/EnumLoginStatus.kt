package com.quavalor.vau.business.data

import androidx.annotation.Keep

@Keep
enum class EnumLoginStatus {

    /**
     * MT4 第一次打开并没有登录
     */
    NEVER,

    /**
     * MT4 登录后
     */
    LOGGED_IN,

    /**
     * 模拟账户，登录现货 CFD
     */
    LOGIN_DEMO,

    /**
     * 真实账户，登录现货 CFD
     */
    LOGIN_LIVE,

    /**
     * 虚拟货币账号登录
     */
    LOGIN_VIRTUAL_ACCOUNT,

    /**
     * 跟单编号登录
     */

    LOGIN_COPY_TRADING_ACCOUNT;
}
