/*
 * Wraps an optional AnalysesDataBean payload in a BaseBean response.
 */
package cn.com.torrovo.data.discover

import androidx.annotation.Keep

import cn.com.torrovo.data.BaseBean

@Keep
data class AnalysesData(val data: AnalysesDataBean?) : BaseBean()
