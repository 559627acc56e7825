/*
 * Carries two optional image file strings and an optional file type.
 */
package cn.com.torrovo.page.user.openAccoGuide.lv2.h5

import androidx.annotation.Keep

@Keep
data class UploadInfo(
    val imgFile: String? = null,
    val imgFileoos: String? = null,
    val fileType: String? = null
)
