/*
 * Carries nullable string fields for bottom and side pictures and jump settings; even the show
 * flags are strings.
 */
package cn.com.torrovo.home.bean

import androidx.annotation.Keep

@Keep
data class NewerGiftActivityBean(
    var showBottom:String?,
    var bottomPicUrl:String?,
    var showSide:String?,
    var sidePicUrl:String?,
    var isDirectJump:String?,
    var jumpUrl:String?,
    var jumpType:String?,
    var tcLink:String?,
)
