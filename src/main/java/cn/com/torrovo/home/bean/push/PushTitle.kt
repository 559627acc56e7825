package cn.com.torrovo.home.bean.push

/**
 * Each language defaults to null, so a missing translation stays null.
 */
data class PushTitle(
    var zh: String? = null, //推送标题-中文
    var en: String? = null, //推送标题-英文
    var ja: String? = null, //推送标题-日文
    var th: String? = null //推送标题-泰文
)
