/*
 * Holds a banner title, optional light and dark theme image URLs and an optional PushBean.
 */
package unnamed

import com.quavalor.vau.common.model.msg.PushBean

data class FinanceEarnBannerUi(
    val title:String,
    val lightImageUrl: String?,
    val darkImageUrl: String?,
    val jumpDefinition: PushBean?
)
