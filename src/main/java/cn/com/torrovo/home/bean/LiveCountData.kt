/*
 * Wraps a nullable Int under obj, unlike Bean, whose obj cannot be null.
 */
package cn.com.torrovo.home.bean

import androidx.annotation.Keep

@Keep
data class LiveCountData(val obj:Int?)
