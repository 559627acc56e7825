/*
 * Carries logins, from and to strings, server id, page number and size, each null by default.
 */
package cn.com.torrovo.trade.bean

data class OrderRequestBean(
        var logins: List<Int>? = null,
        var to: String? = null,
        var from: String? = null,
        var serverId: Int? = null,
        var pageNo: Int? = null,
        var pageSize: Int? = null,
)
