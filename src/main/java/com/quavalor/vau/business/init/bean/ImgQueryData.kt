/*
 * Wraps a reassignable DataObj holding image, banner and PushBean fields.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.msg.PushBean

@Keep
data class ImgQueryData(
    var obj: DataObj?,
) {

    /**
     * ImgAdvertInfoObj's eventsList also uses DataObj, and no field has a default, so callers must
     * pass every field.
     */
    @Keep
    data class DataObj(
        val eventId: String?,
        val appJumpDefModel: PushBean?,
        val imgUrl: String?,
        val imgUrlDark: String?,
        val lightThemeBannerUrl: String?,
        val darkThemeBannerUrl: String?,
        val bannerTitle: String?,
        val bannerSubtitle: String?
    )

}
