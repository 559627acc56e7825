/*
 * Describes one share option: a type key, a drawable resource for its icon, and a display title.
 */
package com.quavalor.vau.common.widget.share

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class ShareButton(
    val type:String,
    @DrawableRes
    val icon:Int,
    val title:String
){
    companion object{
        /**
         * Values meant for type; the constructor accepts any string and does not check it against
         * these.
         */
        const val TYPE_EDIT = "type_edit"
        const val TYPE_SAVE = "save"
        const val TYPE_FACEBOOK = "facebook"
        const val TYPE_COPY_LINK = "copy_link"
        const val TYPE_MORE = "more"
    }

}
