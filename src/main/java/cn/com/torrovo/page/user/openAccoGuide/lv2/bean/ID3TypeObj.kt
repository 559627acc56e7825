/*
 * Holds one nullable flag, null by default, read through ID3TypeBean's obj field.
 */
package cn.com.torrovo.page.user.openAccoGuide.lv2.bean

import androidx.annotation.Keep

@Keep
data class ID3TypeObj(
    var flag: Boolean? = null,
)
