/*
 * Pairs a nullable title and content, each defaulting to an empty string.
 */
package com.quavalor.vau.common.widget.dialog

import androidx.annotation.Keep

@Keep
data class BottomItemBean(
    val title: String? = "",
    val content: String? = ""
)
