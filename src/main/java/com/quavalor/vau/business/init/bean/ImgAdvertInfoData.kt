/*
 * Wraps one nullable image advert object, which defaults to null when omitted.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class ImgAdvertInfoData(val obj: ImgAdvertInfoObj? = null)
