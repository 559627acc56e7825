/*
 * Wraps an optional ID3TypeObj in a nullable obj field that starts as null.
 */
package cn.com.torrovo.page.user.openAccoGuide.lv2.bean

import androidx.annotation.Keep

@Keep
data class ID3TypeBean(
    var obj: ID3TypeObj?=null,
)
