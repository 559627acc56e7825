/*
 * Loads copy settings for a portfolio and submits fund additions or withdrawals for a copied
 * strategy. Settings results go out on a replaying shared flow, and allocation results go out on a
 * non-replaying one. A fund change builds a JSON body, then calls updateAllocation through request
 * with showMask set. It logs start, success or failure to AnalyticsLogger (wall-clock time) and
 * CopyEventLogger (elapsed duration). On success it posts FundsChangedEvent, waits one second,
 * hides loading and emits a timestamp. Set portfolioId before calling either API method without an
 * explicit portfolioId, because the defaults read it at call time.
 */
package com.quavalor.vau.copytrading.biz.strategy.viewmodel

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.torrovo.kmp.network.ktor.model.copy.StStrategyCopySettingsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.AnalyticsLogger
import unnamed.AppInfo
import unnamed.CopyDataInterface
import unnamed.CopyEventLogger
import unnamed.FlowCache
import unnamed.FundsChangedEvent
import unnamed.Resource
import unnamed.ToastHelper
import unnamed.getHttpService
import unnamed.ifNull
import unnamed.request

class StStrategyAddOrRemoveViewModel : BaseViewModel() {

    var portfolioId: String? = null
    var stStrategyCopySettingsLiveData: MutableLiveData<Any> = MutableLiveData()

    var stTradeUpdateAllocationLiveData = MutableLiveData<Any?>()
    /**
     * replay = 1 keeps the latest settings state, so a collector that subscribes after the
     * response still receives it.
     */
    private val _stStrategyCopySettingsKmpUi = MutableSharedFlow<Resource<StStrategyCopySettingsData>>(
        replay = 1
    )
    val stStrategyCopySettingsKmpUi: SharedFlow<Resource<StStrategyCopySettingsData>> =
        _stStrategyCopySettingsKmpUi.asSharedFlow()

    /**
     * emit suspends, so it is launched in viewModelScope, letting the plain request callbacks call
     * it.
     */
    private fun emitStrategyCopySettingsKmpUi(state: Resource<StStrategyCopySettingsData>) {
        viewModelScope.launch { _stStrategyCopySettingsKmpUi.emit(state) }
    }
    /**
     * With no replay, a result reaches only current collectors, so one success is not redelivered
     * later. The one-slot buffer with DROP_OLDEST means emit never suspends, and only the newest
     * pending result is kept.
     */
    private val _stTradeUpdateAllocationKmpUi =
        MutableSharedFlow<Resource<String>>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    val stTradeUpdateAllocationKmpUi: SharedFlow<Resource<String>> =
        _stTradeUpdateAllocationKmpUi.asSharedFlow()

    private fun emitTradeUpdateAllocationKmpUi(state: Resource<String>) {
        viewModelScope.launch { _stTradeUpdateAllocationKmpUi.emit(state) }
    }

    var minAllocatedMoney = 50.0
    var maxAllocatedMoney = 100000.0
    var isAdd = true

    /**
     * Each default is evaluated per call, so portfolioId reflects the property's current value
     * passed through ifNull.
     */
    fun stStrategyCopySettingsApi(
        type: String? = "Following",
        portfolioId: String? = this.portfolioId.ifNull(),
        fundOptType: String? = null
    ) {
        stStrategyCopySettingsApiKmp(type, portfolioId, fundOptType)
    }

    private fun stStrategyCopySettingsApiKmp(type: String?, portfolioId: String?, fundOptType: String?) {
        request(
            block = { getHttpService().getCopySettings(type, portfolioId, fundOptType) },
            onSuccess = { _, data ->
                emitStrategyCopySettingsKmpUi(Resource.Success(data))
            },
            onFailure = { msg, code, _, _ ->
                if (code != "-1" && !msg.isNullOrEmpty()) {
                    // A toast appears only when the code is not "-1" and a message exists; the
                    // Error state is emitted in every failure case.
                    ToastHelper.show(msg)
                }
                emitStrategyCopySettingsKmpUi(Resource.Error(msg))
            }
        )
    }

    fun stTradeChangeFundsApi(
        portfolioId: String? = this.portfolioId.ifNull(),
        strategyId: String? = null,
        strategyName: String? = null,
        submitMoney: String,
        addedCredit: String? = null,
        addedBalance: String? = null,
        isAdd: Boolean = true
    ) {
        stTradeChangeFundsApiKmp(
            portfolioId,
            strategyId,
            strategyName,
            submitMoney,
            addedCredit,
            addedBalance,
            isAdd
        )
    }

    private fun stTradeChangeFundsApiKmp(
        portfolioId: String?,
        strategyId: String?,
        strategyName: String?,
        submitMoney: String,
        addedCredit: String?,
        addedBalance: String?,
        isAdd: Boolean
    ) {
        // The isAdd flag picks both values: true gives "DEPOSIT" and "add", false gives
        // "WITHDRAWAL" and "remove".
        val type = if (isAdd) "DEPOSIT" else "WITHDRAWAL"
        val verb = if (isAdd) "add" else "remove"
        val obj = JsonObject()
        obj.addProperty("addedAmount", submitMoney)
        obj.addProperty("accountId", CopyDataInterface.getInstance().copyAccount.accountId)
        // Null portfolio or strategy ids are sent as empty strings rather than left out.
        obj.addProperty("portfolioId", portfolioId ?: "")
        obj.addProperty("signalAccountId", strategyId ?: "")
        obj.addProperty("type", type)
        obj.addProperty("copyOpenTrades", 0)
        // addedCredit and addedBalance are added only for deposits; withdrawals carry just
        // addedAmount.
        if (isAdd) {
            obj.addProperty("addedCredit", addedCredit)
            obj.addProperty("addedBalance", addedBalance)
        }
        val bodyJson = obj.toString()

        // startTime is wall-clock time for AnalyticsLogger, while startElapsed below is monotonic
        // and gives the duration sent to CopyEventLogger.
        val startTime = System.currentTimeMillis()
        AnalyticsLogger.logStart("copy trader:$strategyName $verb:$submitMoney eventid:${AppInfo.getEventId()}", verb, startTime)

        val sourcePage = if (isAdd) "copy/strategy/add_funds" else "copy/strategy/remove_funds"
        val startElapsed = SystemClock.elapsedRealtime()
        CopyEventLogger.logApiStatus(sourcePage, "trade/update/allocation/v3", "start")

        request(
            block = {
                getHttpService().updateAllocation(bodyJson)
            },
            onSuccess = { _, _ ->
                FlowCache.tryEmit(FundsChangedEvent)

                viewModelScope.launch(Dispatchers.Main) {
                    // After the one-second delay, loading is hidden and the current millis are
                    // emitted as the Success value, so consecutive successes carry different
                    // payloads. On failure nothing is emitted on this flow.
                    delay(1000)
                    hideLoading()
                    emitTradeUpdateAllocationKmpUi(Resource.Success(System.currentTimeMillis().toString()))
                }
                AnalyticsLogger.logSuccess("copy trader:$strategyName $verb:$submitMoney", verb, startTime)
                CopyEventLogger.logApiStatus(
                    sourcePage,
                    "trade/update/allocation/v3",
                    "success",
                    SystemClock.elapsedRealtime() - startElapsed
                )
            },
            onFailure = { msg, code, _, _ ->
                if (code != "-1" && !msg.isNullOrEmpty()) {
                    // The failure code is normalized differently per logger: an empty code becomes
                    // "-1" for AnalyticsLogger, and a blank one becomes "failed_unknown" for
                    // CopyEventLogger.
                    ToastHelper.show(msg)
                }
                AnalyticsLogger.logFailure(
                    "copy trader:$strategyName $verb:$submitMoney",
                    (if (code.isNotEmpty()) code else "-1"),
                    verb,
                    startTime
                )
                CopyEventLogger.logApiStatus(
                    sourcePage,
                    "trade/update/allocation/v3",
                    "failed_" + (if (code.isBlank()) "unknown" else code),
                    SystemClock.elapsedRealtime() - startElapsed,
                    msg
                )
            },
            showMask = true
        )
    }

}
