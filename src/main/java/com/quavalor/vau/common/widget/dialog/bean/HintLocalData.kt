/*
 * Immutable holder of an optional title, content and icon id, kept by @Keep from removal or
 * renaming during shrinking.
 */
package com.quavalor.vau.common.widget.dialog.bean

import androidx.annotation.Keep

@Keep
data class HintLocalData(
    val title: String?,
    val content: String?,
    val iconId:Int
){
    /**
     * Content only: title becomes an empty string, not null, and iconId becomes 0.
     */
    constructor(cont:String?)
            :this(title = "",content = cont, iconId = 0)
    constructor(tit:String?,cont:String?)
            :this(title = tit,content = cont, iconId = 0)
}
