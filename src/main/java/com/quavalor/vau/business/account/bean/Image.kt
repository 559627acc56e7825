/*
 * Describes one image by size text, integer type and URL, all nullable with no defaults.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class Image(
    val imgSize: String?,
    val imgType: Int?,
    val imgUrl: String?
)
