/*
 * Holds the currency account, fiat currency and source page set by the caller, and uses them to
 * request the first page of asset flow records, publishing the list through LiveData. A separate
 * call looks up earn products for a currency and publishes one purchasable product, or null on
 * failure. Each successful flow load calls the view-tracking method, whose traced flag lets the
 * event fire only once per ViewModel instance. Set currencyAccountBean and sourcePage before
 * calling walletFlowList, because the request body is built from them at call time.
 */
package com.quavalor.vau.wallet.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.wallet.CurrencyAccount
import com.quavalor.vau.business.wallet.QueryEarnProductData
import com.quavalor.vau.business.wallet.WalletAssetFlowListBean
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.Logger
import unnamed.WalletSensorTracker
import androidx.lifecycle.MutableLiveData
import unnamed.requestNet
import unnamed.stringOrDefault

/**
 * 钱包币种详情的 ViewModel。
 *
 * 职责：
 *     - 持有状态变量：`currencyAccountBean`、`fiatCurrency`、`sourcePage`
 *     - 持有资产流水列表的 LiveData（walletFlowListLiveData）与理财产品的 LiveData（earnProductLiveData）
 *     - 承接"资产流水列表"请求（walletFlowList）
 *     - traceViewOnlyOnce 的"仅一次"标志 `traced` 由 ViewModel 持有
 *       （同一 ViewModel 实例内只触发一次）。
 */
class WalletCurrencyDetailViewModel : BaseViewModel() {
    // ============================================================
    // 状态变量
    // ============================================================

    /**
     * 当前币种账户信息。
     */
    var currencyAccountBean: CurrencyAccount? = null

    /**
     * 法币币种。
     */
    var fiatCurrency: String? = null

    /**
     * 来源页面标识。
     */
    var sourcePage: String? = null

    /**
     * traceViewOnlyOnce 的"仅一次"标志。
     */
    private var traced = false

    // ============================================================
    // 资产流水列表 LiveData
    // ============================================================

    private val _walletFlowListLiveData: MutableLiveData<List<WalletAssetFlowListBean>?> = MutableLiveData()
    val walletFlowListLiveData: LiveData<List<WalletAssetFlowListBean>?> = _walletFlowListLiveData

    private val _earnProductLiveData: MutableLiveData<QueryEarnProductData?> = MutableLiveData()
    val earnProductLiveData: LiveData<QueryEarnProductData?> = _earnProductLiveData

    // ============================================================
    // 埋点：仅一次触发
    // ============================================================

    /**
     * 内部用 traced 标志保证仅触发一次。
     */
    fun traceViewOnlyOnce(accountType: String? = null, coin: String? = null) {
        // Repeat calls return here, so reloading the list does not send the view event again.
        if (traced) return
        traced = true

        WalletSensorTracker.trackAssetDetailView(accountType, coin)
    }


    fun queryProductByCurrency(currency: String) {
        viewModelScope.launch {
            try {
                val response = ApiClient.instance().queryEarnProductsByCurrency(currency)
                if (response.isSuccess) {
                    // Takes the first product whose showPurchase is exactly true; false or null
                    // entries are skipped, so for flags [false, true, true] the second product is
                    // posted, and an empty or missing list posts null.
                    val product = response.data()?.firstOrNull { it.showPurchase == true }
                    _earnProductLiveData.postValue(product)
                } else {
                    Logger.logErrorWithTagAndFlag(
                        "WalletCurrencyDetailViewModel",
                        "earnProductQueryByCurrencyApi failed: ${response.message()}"
                    )
                    // Both an unsuccessful response and an exception post null, which clears any
                    // product shown earlier.
                    _earnProductLiveData.postValue(null)
                }
            } catch (e: Exception) {
                // Exceptions are logged at info level, unlike the error-level log for an
                // unsuccessful response.
                Logger.logInfoWithTagAndFlag(
                    "WalletCurrencyDetailViewModel",
                    "queryProductByCurrency failed with exception: ${e.message}"
                )
                _earnProductLiveData.postValue(null)
            }
        }
    }

    // ============================================================
    // 资产流水列表请求
    // ============================================================

    /**
     * 请求资产流水列表；成功后更新 LiveData，并触发一次浏览埋点。
     */
    fun walletFlowList() {
        // Always asks for page 1 with 30 records for the account's single currency; a null account
        // falls back to the stringOrDefault value.
        val queryData = mutableMapOf<String, Any>(
            "currencyList" to listOf(currencyAccountBean?.currency.stringOrDefault()),
            "pageSize" to 30,
            "pageNum" to 1
        )
        // Only when opened from "Overview" is the query narrowed to trade types 0 and 3.
        if (sourcePage == "Overview") {
            queryData["tradeTypelist"] = listOf(0, 3)
        }
        // The map is copied to a read-only map before Gson turns it into the JSON request body.
        val queryDataMap: Map<String, Any> = queryData.toMap()
        requestNet(
            { ApiClient.instance().queryWalletFlowList(GsonUtil.createGson().toJsonTree(queryDataMap).asJsonObject) },
            { response ->
                if (response.isSuccess) {
                    val walletAssetFlowResBean = response.data()
                    // Replaces the list with the response's data field, which may be null; an
                    // unsuccessful response leaves the previous list in place.
                    _walletFlowListLiveData.value = walletAssetFlowResBean?.data
                    // Passes sourcePage as the accountType argument of the view event.
                    traceViewOnlyOnce(this.sourcePage, this.currencyAccountBean?.currency)
                }
            }
        )
    }
}
