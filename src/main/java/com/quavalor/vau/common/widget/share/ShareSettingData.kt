/*
 * Share settings: a fixed share type, a mutable theme, and a mutable, nullable list of edit
 * options.
 */
package com.quavalor.vau.common.widget.share

import androidx.annotation.Keep

/**
 * copy() reuses the same editList instance, so editing one copy's items changes both.
 */
@Keep
data class ShareSettingData(
    val shareType:Int,
    var shareTheme:Int = TYPE_THEME_LOGO,
    var editList:MutableList<ShareEditData>? = mutableListOf()
){
    companion object{
        /**
         * Theme ids for shareTheme; LOGO is the default.
         */
        const val TYPE_THEME_LOGO = 0
        const val TYPE_THEME_FERRARI = 1
        const val TYPE_THEME_VIP = 2
    }
}
