package com.quavalor.vau.base.core

import androidx.annotation.Keep

/**
 *@Description :共享事件数据类
 */
@Keep
data class DataEvent(val tag: String, val data: Any? = null)
