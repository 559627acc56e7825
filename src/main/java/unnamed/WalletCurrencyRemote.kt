/*
 * Wraps the wallet service. fetchCurrencyConfig calls getEarnEntrance, and saveCurrency sends the
 * chosen crypto and fiat currencies to getHomeEarn as a two-key JsonObject built with Gson.
 */
package unnamed

import com.quavalor.vau.business.wallet.WalletCurrentCurrency
import com.quavalor.vau.common.util.GsonUtil

class WalletCurrencyRemote(private val repository: WalletApiService = ApiClient.walletService()) {

   suspend fun fetchCurrencyConfig() = repository.getEarnEntrance()

    suspend fun saveCurrency(walletCurrencyConfig:WalletCurrentCurrency) = repository.getHomeEarn(
        body = GsonUtil.createGson().toJsonTree(
            hashMapOf(
                "cryptoCurrency" to walletCurrencyConfig.cryptoCurrency,
                "fiatCurrency" to walletCurrencyConfig.fiatCurrency
            )
        ).asJsonObject
    )
}
