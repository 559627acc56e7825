/*
 * Wraps a nullable CheckEmailObj; the defaulted parameter allows no-argument construction.
 */
package cn.com.torrovo.page.user.openAccoGuide.lv1.bean

import androidx.annotation.Keep

@Keep
data class CheckEmailBean(var obj: CheckEmailObj? = null)
