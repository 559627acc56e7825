/*
 * Wraps a nullable TokenErrorData in a BaseData subclass; a null payload is allowed.
 */
package cn.com.torrovo.data.event

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class TokenErrorEvent(val data: TokenErrorData?) : BaseData()
