/*
 * emailStatus is a nullable Boolean, so null stays distinct from false.
 */
package cn.com.torrovo.page.user.openAccoGuide.lv1.bean

import androidx.annotation.Keep

@Keep
data class CheckEmailObj(
    var emailStatus: Boolean? = null
)
