/*
 * Groups two nullable BaseUrlBean values, domestic and abroad, with a config and several string
 * fields; all default to null and stay mutable.
 */
package cn.com.torrovo.data.init

import androidx.annotation.Keep
import cn.com.torrovo.home.bean.BaseUrlBean

@Keep
data class ServerBaseUrlObj(var domestic: BaseUrlBean? = null, var abroad: BaseUrlBean? = null,
                            var config: BaseUrlConfig? = null, var currentCountry: String? = null,
                            var recommend: String? = null, var xtoken: String? = null) {
}
