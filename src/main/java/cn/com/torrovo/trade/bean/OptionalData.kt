package cn.com.torrovo.trade.bean

import androidx.annotation.Keep

/**
 * desc:自选data bean
 */
@Keep
data class OptionalData(var obj: List<OptionalObj>? = null)
