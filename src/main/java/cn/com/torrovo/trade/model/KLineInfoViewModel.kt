/*
 * Loads detail data for one trading symbol and publishes the result to observers through
 * productInfoLiveData. The request path depends on the user's login mode: account-id users go
 * through the API service, and other users send a JSON body to the trade service. Failures are
 * shown as a toast and are not posted.
 */
package cn.com.torrovo.trade.model

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.ToastUtil
import unnamed.UserManager
import androidx.lifecycle.MutableLiveData

class KLineInfoViewModel : BaseViewModel() {
    val productInfoLiveData: MutableLiveData<Any?> = MutableLiveData()

    /**
     * The first lambda builds the request and the second handles the response; productInfoLiveData
     * changes only on success.
     */
    fun tradeProductDetailApi(symbol: String) {
        ApiRequest.request(this, {
            // Account-id users need only the symbol and account id; all other users are identified
            // by login and serverId inside the body.
            if (UserManager.isAccountIdLogin()) {
                ApiClient2.getApiService().productDetail(
                    symbol,
                    UserManager.getAccountId()
                )
            } else {
                val dataObj = JsonObject().apply {
                    addProperty("login", UserManager.getLogin())
                    addProperty("serverId", UserManager.getServerId())
                    addProperty("symbol", symbol)
                }

                val paramsObj = JsonObject().apply {
                    // The inner object is stored as a JSON string, so {"login":…} becomes an
                    // escaped string value of "data" rather than a nested object.
                    addProperty("data", dataObj.toString())
                }

                val requestBody = paramsObj.toString().toRequestBody(
                    "application/json".toMediaTypeOrNull()
                )

                ApiClient2.getTradeService().tradeProductDetail(requestBody)
            }
        }, {
            if (it.isSuccess) {
                productInfoLiveData.postValue(it.data())
            } else {
                ToastUtil.showToast(it.message())
            }

        })
    }
}
