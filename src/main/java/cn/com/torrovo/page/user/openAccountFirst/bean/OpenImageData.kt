/*
 * Pairs two nullable address strings; both must be passed, even as null.
 */
package cn.com.torrovo.page.user.openAccountFirst.bean

data class OpenImageData(
    var crmAddress: String?,
    var oosAddress: String?
)
