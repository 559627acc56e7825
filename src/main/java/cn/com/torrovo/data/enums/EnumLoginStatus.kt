package cn.com.torrovo.data.enums

import androidx.annotation.Keep

@Keep
enum class EnumLoginStatus {
    /**
     * Demo, live and virtual are separate constants; an "any login" check must list each.
     */
    NEVER, // 初始状态
    LOGGED_IN, // holiday已登录
    LOGIN_DEMO, // 已登录模考账号
    LOGIN_LIVE, // 已登录实盘账号
    LOGIN_VIRTUAL_ACCOUNT, // 已登录虚拟账号
}
