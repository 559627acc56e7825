/*
 * Response with nullable data and obj strings; having no defaults, both must be passed explicitly.
 */
package com.quavalor.vau.common.model

import androidx.annotation.Keep

@Keep
data class StringBean(
    val data: String?,
    val obj: String?
) : BaseBean()
