/*
 * Mirrors Image and ImageX field for field; all three arguments must be passed to construct it.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class ImageXX(
    val imgSize: String?,
    val imgType: Int?,
    val imgUrl: String?
)
