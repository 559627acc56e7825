/*
 * Middle layer of the bind-email response, holding only the nullable BindEmailObj.
 */
package cn.com.torrovo.page.user.bindEmail.bean

import androidx.annotation.Keep

@Keep
data class BindEmailData(
    var obj: BindEmailObj?,
)
