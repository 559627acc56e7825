/*
 * Same three nullable fields as Image, but a separate class, so an ImageX never equals an Image.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class ImageX(
    val imgSize: String?,
    val imgType: Int?,
    val imgUrl: String?
)
