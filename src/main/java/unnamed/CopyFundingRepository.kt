/*
 * Wraps the funding-related remote calls: one goes through the injected ImageRequestApi, and the
 * rest go through ApiClient5's service.
 */
package unnamed

import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CopyFundingRepository(
    private val client: ImageRequestApi = ImageRequestApi(),
) {

    suspend fun fetchFundingSettings() = client.fetchImageUrl(31)

    suspend fun fetchCurrencies() = ApiClient5.getService().getCurrencies()

    /**
     * Reads the fiat and crypto currency settings from SpManager, passing USD and USDT to its
     * getters. With sync true, they are posted as a JSON body; otherwise they are not sent, and
     * the server's preferences are fetched instead.
     */
    suspend fun syncCurrencyPreferences(sync: Boolean): Any? {
        val params = hashMapOf<String, Any>()
        params["fiatCurrency"] = SpManager.getWalletCurrentFiatCurrencySetting("USD")
        params["cryptoCurrency"] = SpManager.getWalletCurrentCryptoCurrencySetting("USDT")
        return if (sync) {
            ApiClient5.getService().saveCurrencyPreferences(
                GsonUtil.getInstance().createGson()
                    .toJson(params)
                    .toRequestBody("application/json".toMediaType())
            )
        } else {
            ApiClient5.getService().getCurrencyPreferences()
        }
    }
}
