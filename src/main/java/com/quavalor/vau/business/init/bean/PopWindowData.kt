/*
 * Holds one optional PopWindowObj, null by default, one level below PopWindowBean.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class PopWindowData(val obj: PopWindowObj? = null)
