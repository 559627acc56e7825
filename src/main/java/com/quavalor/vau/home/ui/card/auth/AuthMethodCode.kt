package com.quavalor.vau.home.ui.card.auth

/**
 * 验证方式代码常量
 */
object AuthMethodCode {
    /**
     * UNKNOWN is -1, so it never collides with the method codes, which run from 0 to 7.
     */
    const val UNKNOWN = -1
    const val CONFIRM_BUTTON = 0  // 确认按钮
    const val SWITCH_BAR = 1      // 拖动切换条
    const val FACE_ID = 2         // 面容ID
    const val TOUCH_ID = 3        // 指纹
    const val GOOGLE_2FA = 4      // 谷歌验证码
    const val SMS = 5             // 短信验证码
    const val EMAIL = 6           // 邮箱验证码
    const val PASSWORD = 7        // 用户密码

    // 默认的 KEY
    const val KEY = "authMethodCode"
}
