/*
 * Fetches K-line option data on the IO dispatcher, then stores it in the shared cache back on the
 * caller's coroutine context.
 */
package unnamed

import com.quavalor.vau.trade.bean.kchart.KLineOptionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KLineOptionLoader : PushService {

    override suspend fun loadKLineOptions() {
        val options: KLineOptionData = withContext(Dispatchers.IO) {
            KLineOptionCache.fetchOptions()
        }
        KLineOptionCache.store(options)
    }
}
