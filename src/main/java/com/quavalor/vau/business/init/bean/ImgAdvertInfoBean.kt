/*
 * Extends BaseBean with an optional ImgAdvertInfoData payload that defaults to null.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class ImgAdvertInfoBean(
    val data: ImgAdvertInfoData? = null,
):BaseBean()
