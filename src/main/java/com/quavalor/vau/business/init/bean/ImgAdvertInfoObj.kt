/*
 * Holds a nullable showClose string and a nullable list of DataObj entries, both defaulting to
 * null.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class ImgAdvertInfoObj(val showClose: String? = null, val eventsList: List<ImgQueryData.DataObj>? = null)
