/*
 * Models a BaseData response whose nullable data carries a nullable promoTab flag.
 */
package cn.com.torrovo.ui.home

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class PromoTabData(
    val data: Data?
):BaseData() {
    @Keep
    data class Data(
        val promoTab: Boolean?
    )
}
