/*
 * Handles perpetual products. Display names come from the app-wide product manager, while product
 * notices and their on/off switch go through the API service. fetchProducts wraps each outcome in
 * a LoadResult, but updateEnabled returns the raw response and lets exceptions propagate.
 */
package unnamed

import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal class PerpetualSymbolService : SymbolService {

    override fun formatSymbolName(symbol: String?): String {
        // The result is also an empty string when the product is unknown or has no show name.
        if (symbol.isNullOrEmpty()) return ""
        val productManager = AppContainer.AppContainerHolder.getInstance().productManager()
        val perpetualProduct = productManager.findBySymbol(symbol)
        val showName = perpetualProduct?.showSymbolName
        return if (showName.isNullOrEmpty()) {
            ""
        } else {
            // Joins the show name, a space, and the localized perp label.
            showName + " " + StringResolver.getString(R.string.perp)
        }
    }

    override suspend fun fetchProducts(symbolQuery: String): LoadResult {
        return try {
            val api = apiService()
            val response = api.getMarketNotices(symbolQuery)
            val data = response.data()
            if (response.isSuccess) {
                // Success applies only when the response reports success. Its data is then grouped
                // by symbol.
                LoadResult.Success(ProductAlterMapper.groupBySymbol(data))
            } else {
                LoadResult.Failure(response.message())
            }
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override suspend fun updateEnabled(id: String, enabledValue: String): ApiResponse<Boolean> {
        val params = mapOf(
            "id" to id,
            "enabled" to (enabledValue == "1")
        )
        val body = GsonUtil.toJson(params).toRequestBody("application/json".toMediaType())
        val api = apiService()
        return api.toggleMarketNotice(body)
    }

}
