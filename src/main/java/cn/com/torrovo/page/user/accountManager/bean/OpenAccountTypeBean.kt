/*
 * Holds a result code, a message text and a data payload of type Obj, all nullable.
 */
package cn.com.torrovo.page.user.accountManager.bean

data class OpenAccountTypeBean(
    var resultCode: String?,
    var msgInfo: String?,
    var data: Obj?,
)
