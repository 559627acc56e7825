/*
 * Starts four loads at once (card home data for the given card id, the transaction list, banners
 * and the USDT available balance) and gathers each awaited outcome, wrapped by runCatching, into
 * one CardRefreshResult.
 */
package com.quavalor.vau.home.ui.card.main

import com.quavalor.vau.home.ui.card.CardRepository
import com.quavalor.vau.home.ui.common.BannerRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import unnamed.ApiClient

class RefreshCardDataUseCase(
    private val cardRepository: CardRepository,
    private val bannerRepository: BannerRepository,
) {
    suspend operator fun invoke(cardId: String?): CardRefreshResult = coroutineScope {
        // All four async blocks start before any await, so the loads run concurrently, and
        // coroutineScope returns only after every child has finished.
        val cardHomeDeferred = async { cardRepository.getCardHomeData(cardId) }
        val transactionDeferred = async { cardRepository.getCardTransactionList() }
        val bannerDeferred = async { bannerRepository.getBanners(32) }
        val availableBalanceDeferred = async {
            ApiClient.paymentApi().getCardTotalUSDTAvailableBalance()
        }

        // Each await sits inside its own runCatching, in a fixed order.
        CardRefreshResult(
            cardHome = runCatching { cardHomeDeferred.await() },
            transactions = runCatching { transactionDeferred.await() },
            banner = runCatching { bannerDeferred.await() },
            availableBalance = runCatching { availableBalanceDeferred.await() },
        )
    }
}
