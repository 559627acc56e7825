/*
 * Response bean with a nullable token nested under data.
 */
package cn.com.torrovo.data.init

import androidx.annotation.Keep
import cn.com.torrovo.data.BaseBean

@Keep
data class TradeAccountLoginBean(var data: Data?) : BaseBean() {
    @Keep
    class Data {
        var token: String? = null
    }
}
