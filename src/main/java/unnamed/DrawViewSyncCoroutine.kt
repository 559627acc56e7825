/*
 * Passes a DrawView's pair name and business type to its provider's sync, or does nothing without
 * a provider.
 */
package unnamed

import com.torrovo.kline.biz.common.DrawView

/**
 * 在[DrawView]上发起绘图数据同步。
 */
suspend fun DrawView.syncDrawView() {
    val provider = drawViewDataProvider ?: return
    val pairName = this.pairName
    val businessType = this.businessType
    provider.sync(pairName, businessType)
}
