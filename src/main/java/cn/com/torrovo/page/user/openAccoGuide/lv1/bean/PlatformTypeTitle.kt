/*
 * Wraps a nullable PlatformTypeObj; @Keep stops the shrinker removing or renaming it.
 */
package cn.com.torrovo.page.user.openAccoGuide.lv1.bean

import androidx.annotation.Keep

@Keep
data class PlatformTypeTitle(var obj: PlatformTypeObj? = null)
