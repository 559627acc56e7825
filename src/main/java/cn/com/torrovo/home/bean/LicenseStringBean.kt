/*
 * Wraps a nullable TokenData under the field obj.
 */
package cn.com.torrovo.home.bean

import androidx.annotation.Keep

@Keep
data class LicenseStringBean(val obj: TokenData?)
