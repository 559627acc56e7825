/*
 * Holds an item's id, icon resource and description text, with -1 meaning unset.
 */
package com.quavalor.vau.business.popup.bean

import androidx.annotation.Keep

@Keep
data class DrawingBean(
    var id: Int = -1,//标识
    val res: Int = -1,//Icon
    val text: String? = null,//描述
)
