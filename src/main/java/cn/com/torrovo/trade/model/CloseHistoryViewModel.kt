/*
 * Loads the close history of one position and publishes it through closedHistoryLiveData. The
 * caller sets positionId, openTime and, optionally, portfolioId before calling
 * tradeListCloseHistory. UserManager.isStMode() picks the endpoint and the parameters. It is read
 * again in onSuccess to pick how the reply is cast. The two reads must agree, or the cast will not
 * match the reply's type. On failure only the supplied callback runs.
 */
package cn.com.torrovo.trade.model

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.mvvm.network.ApiResponse
import com.quavalor.vau.business.trade.ClosedHistoryBean
import com.quavalor.vau.business.trade.TradeClosedHistoryBean
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient2
import unnamed.ApiRequest
import androidx.lifecycle.MutableLiveData
import unnamed.UserManager

class CloseHistoryViewModel : BaseViewModel() {
    val closedHistoryLiveData: MutableLiveData<ClosedHistoryBean> by lazy {MutableLiveData<ClosedHistoryBean>() }

    /**
     * Read from UserManager once, on first access, and kept for the ViewModel's lifetime.
     */
    val currencyType : String by lazy{ UserManager.currencyType()}
    var positionId: String = ""
    var openTime: String = ""
    var portfolioId: String = ""

    fun tradeListCloseHistory(onField: () -> Unit) {
        ApiRequest.requestNet(
            viewModel = this@CloseHistoryViewModel,
            request = {
                if (UserManager.isStMode()) {
                    // An empty portfolioId falls back to the user's current portfolio; openTime is
                    // not sent on this path.
                    ApiClient2.tradeApi()
                        .closeHistoryList(
                            positionId, portfolioId.ifEmpty { UserManager.portfolioId() }
                        )
                } else {
                    // Only this path sends openTime, wrapped with login and server as a JSON
                    // string under "data".
                    val hashMap = mapOf(
                        "positionId" to positionId,
                        "openTime" to openTime,
                        "login" to UserManager.login(),
                        "serverId" to UserManager.serverId()
                    )
                    val jsonObject = JsonObject().apply {
                        addProperty("data", Gson().toJson(hashMap))
                    }
                    val requestBody: RequestBody =
                        jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
                    ApiClient2.jsonApi().closeHistory(requestBody)
                }
            },
            onSuccess = {
                it?.let {
                    if (UserManager.isStMode()) {
                        closedHistoryLiveData.value = (it as ApiResponse<ClosedHistoryBean>).data
                    } else {
                        // This reply type keeps its payload in obj, whereas the st reply uses
                        // data.
                        closedHistoryLiveData.value = (it as TradeClosedHistoryBean).obj
                    }
                }
            },
            onFailed = { onField() }
        )
    }
}
