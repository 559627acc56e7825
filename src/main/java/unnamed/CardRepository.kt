/*
 * Starts four service requests at once inside one coroutine scope, then wraps each outcome in a
 * Result and bundles all four into a single CardOverview.
 */
package unnamed

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class CardRepository(
    private val cardApi: CardService,
    private val advertApi: AdvertService
) {

    // The four requests run concurrently; a failure in one is kept in its own Result
    suspend fun loadCardOverview(cardId: String): CardOverview = coroutineScope {
        val cardInfoJob = async { cardApi.getCardInfo(cardId) }
        val cardOperateJob = async { cardApi.getCardOperate() }
        val advertJob = async { advertApi.fetchImageUrl(32) }
        // Unlike the other three, the balance service is fetched through ApiClient rather than
        // passed to the constructor.
        val usdtJob =
            async { ApiClient.getWalletApiService().getCardTotalAvailableBalance() }

        // Awaiting in sequence only orders collection; all four requests are already running.
        val cardInfoResult = runCatching { cardInfoJob.await() }
        val cardTransactionsResult = runCatching { cardOperateJob.await() }
        val bannerResult = runCatching { advertJob.await() }
        val cardPaymentAvailableBalanceResult = runCatching { usdtJob.await() }

        // Arguments are positional, so their order must match CardOverview's parameters.
        CardOverview(
            cardInfoResult, cardTransactionsResult, bannerResult, cardPaymentAvailableBalanceResult
        )
    }
}
