package com.quavalor.vau.business.popup.bean

import androidx.annotation.Keep

/**
 * 拖动
 *
 * */
@Keep
data class DragAction(
    val type: String? = null,
    val action: String? = null,
    val price: String? = null,
    val ordernumber: String? = null
)
