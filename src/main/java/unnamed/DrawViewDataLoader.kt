/*
 * Collects the provider's flow for the view's pair and business type into a DrawViewCollector, and
 * does nothing when there is no provider.
 */
package unnamed

import com.torrovo.kline.biz.common.DrawView

class DrawViewDataLoader(private val view: DrawView) {

    suspend fun load() {
        val provider = view.drawViewDataProvider ?: return
        val flow = provider.getAll(view.pairName, view.businessType)
        flow?.collect(DrawViewCollector(view))
    }

}
