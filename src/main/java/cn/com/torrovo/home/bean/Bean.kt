/*
 * Wraps a single non-null Int under the field obj.
 */
package cn.com.torrovo.home.bean

import androidx.annotation.Keep

@Keep
data class Bean(val obj: Int)
