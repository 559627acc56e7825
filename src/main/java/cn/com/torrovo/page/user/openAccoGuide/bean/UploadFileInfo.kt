/*
 * Describes a file by path, name and type, each read-only and nullable.
 */
package cn.com.torrovo.page.user.openAccoGuide.bean

import androidx.annotation.Keep

@Keep
data class UploadFileInfo(
    val filePath: String? = null, // 文件路径
    val fileName: String? = null, // 文件名称
    val fileType: String? = null,
)
