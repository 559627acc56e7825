/*
 * Wraps an optional PopWindowData payload in a BaseBean subclass, with data null by default.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class PopWindowBean(val data: PopWindowData? = null) : BaseBean()
