/*
 * Wraps a nullable UserOnlineData in the mutable data field.
 */
package cn.com.torrovo.home.bean

import androidx.annotation.Keep

@Keep
data class UserOnlineBean(
    var data: UserOnlineData?
)
