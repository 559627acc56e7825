/*
 * Title, content and icon id; omitted texts default to null and the icon to 0.
 */
package com.quavalor.vau.common.widget.dialog.bean

import androidx.annotation.Keep

@Keep
data class TitleContentData(
    val title:String? = null,
    val content:String? = null,
    val iconId:Int = 0
)
