/*
 * Selectable edit option: a mutable selected flag plus a title.
 */
package com.quavalor.vau.common.widget.share

import androidx.annotation.Keep

@Keep
data class ShareEditData(
    var isSelect:Boolean = false,
    val title:String? = null
){
    companion object{
        /**
         * Title values for the options; nothing here enforces them.
         */
        const val TYPE_ACCOUNT_NO = "Account_No"
        const val TYPE_WATERMARK = "Watermark"
        const val TYPE_USERNAME = "Username"
    }

    /**
     * Both fields are a Boolean and an immutable String, so the copy shares no mutable state with
     * this object.
     */
    fun deepCopy():ShareEditData{
        return copy(isSelect = this.isSelect, title = this.title)
    }
}
