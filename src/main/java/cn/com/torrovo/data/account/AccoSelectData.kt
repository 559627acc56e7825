/*
 * Response wrapper carrying account selection data on top of BaseBean fields.
 */
package cn.com.torrovo.data.account

import androidx.annotation.Keep
import cn.com.torrovo.data.BaseBean

@Keep
data class AccoSelectData(var data : AccoSelectDataObj ?= null): BaseBean()
