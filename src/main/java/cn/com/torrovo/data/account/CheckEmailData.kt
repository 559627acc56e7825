/*
 * Extends BaseBean with an optional CheckEmailDataObj payload, null unless supplied.
 */
package cn.com.torrovo.data.account

import androidx.annotation.Keep
import cn.com.torrovo.data.BaseBean

@Keep
data class CheckEmailData(
    var data: CheckEmailDataObj? = null,
): BaseBean() {
}
