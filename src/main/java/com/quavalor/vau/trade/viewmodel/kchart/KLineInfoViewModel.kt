/*
 * Provides two independent data streams for a K-line product screen: symbol details and a 7×24
 * exposure rule. For details, tradeProductDetailApi runs apiTradeSymbolGetDetailApi through
 * requestNetDefaults and maps the outcome into a Resource on productInfoUiState. For exposure,
 * fetch724ExposureLimit fetches the account's rule list and publishes only the entry matching the
 * requested base symbol. Both requests send a JSON body carrying the account from UserSession.
 */
package com.quavalor.vau.trade.viewmodel.kchart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.Exposure724Bean
import com.quavalor.vau.business.trade.bean.kchart.ProductInfoBean
import com.quavalor.vau.common.net.response.ApiResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.Resource
import unnamed.ToastUtil
import unnamed.UserSession
import unnamed.requestNetDefaults

/**
 * K线品种信息 ViewModel
 *
 * 功能：
 * - 获取品种详情（用 LiveData 暴露 UI 状态）
 * - 获取 7*24 敞口限制（LiveData）
 */
class KLineInfoViewModel : BaseViewModel() {

    /** 品种详情 UI 状态 */
    private val _productInfoUiState = MutableLiveData<Resource<ProductInfoBean?>?>()
    /**
     * Read-only view of the mutable state above, so only this ViewModel can post Success or Error
     * values.
     */
    val productInfoUiState: LiveData<Resource<ProductInfoBean?>?> = _productInfoUiState


    /** 7*24 敞口提示（按 baseSymbol 过滤后的单条规则） */
    val exposure724LiveData: MutableLiveData<Exposure724Bean?> by lazy { MutableLiveData() }

    /** 清空 7*24 敞口限制数据 */
    fun clear724ExposureLimit() { exposure724LiveData.value = null }

    /**
     *  请求品种详情接口
     */
    suspend fun apiTradeSymbolGetDetailApi(symbol: String): ApiResponse<ProductInfoBean?> {
        // The body carries both account and symbol. The raw response is returned without checking
        // isSuccess, so callers must inspect it themselves.
        val param = JsonObject()
        param.addProperty("account", UserSession.getAccount())
        param.addProperty("symbol", symbol)
        val jsonPara = param.toString().toRequestBody("application/json".toMediaType())
        return ApiClient.tradeApi().getSymbolDetail(jsonPara)
    }

    /**
     * 拉取 7*24 敞口提示
     * @param baseSymbol 规则中的 symbol（如 BTC）；为空或未登录时置为 null
     */
    fun fetch724ExposureLimit(baseSymbol: String?) {
        // A null or empty symbol, or a logged-out user, resets the value before any request, so
        // observers never keep the previous symbol's rule.
        if (baseSymbol.isNullOrEmpty()) { exposure724LiveData.value = null; return }
        if (!UserSession.isLogin()) { exposure724LiveData.value = null; return }

        // The request carries only the account, so the filtering is done on the client. For
        // example, a list with BTC and ETH rules and baseSymbol "ETH" publishes the ETH entry; no
        // match publishes null.
        val param = JsonObject().apply { addProperty("account", UserSession.getAccount()) }
        val jsonPara = param.toString().toRequestBody("application/json".toMediaType())

        requestNetDefaults(
            request = { ApiClient.tradeApi().getPositionLimitRules(jsonPara) },
            onSuccess = { resp ->
                val list = if (resp.isSuccess) resp.data() else null
                val found = list?.firstOrNull { it.baseSymbol == baseSymbol }
                exposure724LiveData.value = found
            },
            onError = { exposure724LiveData.value = null }
        )
    }

    /**
     * Maps the outcome to UI state: a success response gives Success with its data, a business
     * failure gives Error with its message, and a transport error gives Error with a null message.
     */
    fun tradeProductDetailApi(symbol: String) {
        requestNetDefaults(request = {
            apiTradeSymbolGetDetailApi(symbol)
        }, onSuccess = { resp ->
            if (resp.isSuccess) {
                _productInfoUiState.setValue(Resource.Success<ProductInfoBean?>(resp.data()))
            } else {
                // Only the business-failure path shows a toast; the onError path updates state
                // silently.
                ToastUtil.show(resp.message())
                _productInfoUiState.setValue(Resource.Error<ProductInfoBean?>(resp.message()))
            }
        }, onError = {
            _productInfoUiState.setValue(Resource.Error<ProductInfoBean?>(null))
        })
    }

}
