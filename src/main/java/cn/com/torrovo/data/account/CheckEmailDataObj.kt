/*
 * Adds one nesting level: an optional CheckEmailObj that defaults to null.
 */
package cn.com.torrovo.data.account

import androidx.annotation.Keep

@Keep
data class CheckEmailDataObj(
    var obj: CheckEmailObj? = null,
) {
}
