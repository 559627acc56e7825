/*
 * Pairs a non-null title with a video's raw resource id, which @RawRes lets lint check.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import androidx.annotation.RawRes

@Keep
data class WelcomeBean(
    val title: String,
    @RawRes val videoResId: Int
)
