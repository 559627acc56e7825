/*
 * Holds the copy-trading screen state and runs four network calls: settings fetch, pre-submit
 * load, copy submit and settings update. Each public API method hands off to a private variant,
 * which builds a JSON body, wraps it in a call object and passes it to NetRequestHelper.request
 * with success and error callbacks. Those callbacks copy limits and flags from the response into
 * plain fields, send DataEvents for offline, block and offer cases, and show toasts. They then
 * push a Resource state into one of four event flows. Analytics methods report only after a
 * successful pre-submit load has stored strategyCopyLoadKmpData.
 */
package com.quavalor.vau.copytrading.biz.strategy.viewmodel

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.storage.SpManager
import com.torrovo.kmp.network.ktor.model.copy.RawJsonString
import com.torrovo.kmp.network.ktor.model.copy.StStrategyCopySettingsData
import com.torrovo.kmp.network.ktor.model.copy.StStrategyCopySubmitBean
import org.json.JSONObject
import unnamed.AnalyticsReporter
import kotlinx.coroutines.channels.BufferOverflow
import unnamed.ItemCollector
import unnamed.JsonBodyBuilder
import unnamed.Logger
import unnamed.MutableEventFlow
import androidx.lifecycle.MutableLiveData
import unnamed.NetRequestHelper
import unnamed.Resource
import unnamed.ToastUtil
import unnamed.asFlow
import unnamed.booleanOrDefault
import unnamed.doubleOrDefault
import unnamed.launch
import unnamed.put
import unnamed.stringOrDefault
import unnamed.viewModelCoroutineScope

class StStrategyCopyViewModel : BaseViewModel() {
    // Mode
    var currentMode = MutableLiveData<String>()

    /**
     * Logs the mode, then assigns it to currentMode through LiveData.value, which Android allows
     * only on the main thread.
     */
    fun setCopyMode(mode: String) {
        Logger.w("setCopyMode", "--->$mode", true)
        currentMode.value = mode
    }

    var strategyNo: String? = null
    var selfLeverage: String? = null
    var strategyLeverage: String? = null
    var profitShieldStrategy: Boolean = false

    /**
     * Only the settings fetch sets this, from totalInvestment; the pre-submit load leaves it
     * unchanged.
     */
    var investmentAmount = 0.0
    var strategyId: String = ""
    var publicAgentRelationId: String = ""
    var offerId: String = ""
    var offerCode: String = ""
    var offerChainCode: String = ""
    var visitSource: String? = ""
    var sszPromoCode: String? = ""
    var sszPromoName: String? = ""
    var portfolioId: String = ""
    /**
     * These three minimums keep their defaults until a settings or load response overwrites them
     * through the coerceAtLeast steps in those callbacks.
     */
    var minLots = 0.01
    var minMultiples = 0.1
    var minUsedMarginMultiples = 0.1
    var slippageProtectionVisible: Boolean = false
    /**
     * Only the pre-submit load sets this; the settings fetch leaves it unchanged.
     */
    var minFollowAmount=0.0

    //SL
    var stoplossValue = MutableLiveData<String>()

    //TP
    var takeProfitValue = MutableLiveData<String>()
    //TP是否支持设置
    var takeProfitEnable = MutableLiveData<Boolean>()

    var strategyCopyLoadLiveData = MutableLiveData<StStrategyCopySettingsData>()

    var strategyCopySubmitLiveData = MutableLiveData<StStrategyCopySubmitBean>()

    var strategyCopySettingLiveData = MutableLiveData<StStrategyCopySettingsData>()

    //提交策略设置
    var strategySettingSubmitLiveData = MutableLiveData<RawJsonString>()

    /**
     * Replay of 1 hands the latest load state to each new collector, so a screen that starts
     * collecting after the response still receives it.
     */
    private val _strategyCopyLoadKmpUi = MutableEventFlow<Resource<Any?>>(replay  = 1)
    val strategyCopyLoadKmpUi: ItemCollector<Resource<Any?>> = _strategyCopyLoadKmpUi.asFlow()

    /**
     * With no replay, one extra buffer slot and DROP_OLDEST, emit never suspends. A submit result
     * is not redelivered to later collectors, and while nothing consumes, only the newest pending
     * value is kept.
     */
    private val _strategyCopySubmitKmpUi =
        MutableEventFlow<Resource<Any?>>(replay  = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val strategyCopySubmitKmpUi: ItemCollector<Resource<Any?>> = _strategyCopySubmitKmpUi.asFlow()

    private val _strategySettingSubmitKmpUi =
        MutableEventFlow<Resource<Any?>>(replay  = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val strategySettingSubmitKmpUi: ItemCollector<Resource<Any?>> = _strategySettingSubmitKmpUi.asFlow()

    /**
     * Like the load flow, replays the last settings state to each new collector.
     */
    private val _strategyCopySettingsKmpUi = MutableEventFlow<Resource<Any?>>(replay  = 1)
    val strategyCopySettingsKmpUi: ItemCollector<Resource<Any?>> = _strategyCopySettingsKmpUi.asFlow()

    /**
     * Only a successful, non-offline pre-submit load writes this. The private helpers below and
     * every analytics method read it.
     */
    var strategyCopyLoadKmpData: StStrategyCopySettingsData? = null
        private set

    private fun hasCurrentLoadData(): Boolean = strategyCopyLoadKmpData != null

    private fun currentLoadStrategyId(): String? = strategyCopyLoadKmpData?.strategyId

    private fun currentLoadStrategyName(): String? = strategyCopyLoadKmpData?.strategyName

    /**
     * Emits in a new coroutine on viewModelCoroutineScope, so the caller returns at once and the
     * state reaches the flow asynchronously; the other three emit helpers work the same way.
     */
    private fun emitStrategyCopyLoadKmpUi(state: Resource<Any?>) {
        viewModelCoroutineScope.launch {
            _strategyCopyLoadKmpUi.emit(state)
        }
    }

    private fun emitStrategyCopySettingsKmpUi(state: Resource<Any?>) {
        viewModelCoroutineScope.launch {
            _strategyCopySettingsKmpUi.emit(state)
        }
    }

    private fun emitStrategyCopySubmitKmpUi(state: Resource<Any?>) {
        viewModelCoroutineScope.launch {
            _strategyCopySubmitKmpUi.emit(state)
        }
    }

    private fun emitStrategySettingSubmitKmpUi(state: Resource<Any?>) {
        viewModelCoroutineScope.launch {
            _strategySettingSubmitKmpUi.emit(state)
        }
    }

    /**
     * 获取复制交易设置参数
     */
    fun strategyCopySettingsApi(type: String, portfolioId: String) {
        strategyCopySettingsApiKmp(type, portfolioId)
    }

    /**
     * Unlike the pre-submit load, an offline response here still sends the offline event and then
     * goes on to overwrite the fields and emit Success. Errors show a toast unless the code is
     * "-1" or the message is null or empty, and Error(message) is emitted either way.
     */
    private fun strategyCopySettingsApiKmp(type: String, portfolioId: String) {
        // Each minimum becomes the larger of a floor and the server value: minLots against
        // minFollowVolume 0.005 gives 0.01, against 0.05 gives 0.05. minUsedMarginMultiples uses
        // its own current value as the floor, so it can only rise during the ViewModel's life: 0.5
        // and then a later 0.2 leaves 0.5.
        NetRequestHelper.request(
            this,
            call = SettingsApiCall(type, portfolioId),
            onSuccess = { _, data ->
                if (data?.offLine == true) {
                    sendEvent(
                        DataEvent(
                            "event_tag_strategy_copy_offline"
                        )
                    )
                }
                strategyNo = data?.strategyNo.stringOrDefault()
                selfLeverage = data?.accountLeverage.stringOrDefault()
                strategyLeverage = data?.strategyLeverage.stringOrDefault()
                profitShieldStrategy = data?.isProfitShieldStrategy == true
                investmentAmount = data?.totalInvestment.doubleOrDefault()
                minLots = 0.01.coerceAtLeast(data?.minFollowVolume.doubleOrDefault())
                minMultiples = 0.1.coerceAtLeast(data?.minFollowMultiplier.doubleOrDefault())
                minUsedMarginMultiples =
                    minUsedMarginMultiples.coerceAtLeast(data?.minLotsRatioPerOrder.doubleOrDefault())
                slippageProtectionVisible = data?.slippageProtection.booleanOrDefault()
                
                emitStrategyCopySettingsKmpUi(Resource.Success(data))
            },
            onError = { message, code, _, _ ->
                if (code != "-1" && !message.isNullOrEmpty()) ToastUtil.show(message)
                emitStrategyCopySettingsKmpUi(Resource.Error(message))
            },
            showLoading = true
        )
    }

    /**
     * 跟投提交
     */
    fun strategyCopySubmitApi(param: HashMap<String, String>) {
        strategyCopySubmitApiKmp(param)
    }

    private fun strategyCopySubmitApiKmp(param: HashMap<String, String>) {
        // Each map entry becomes a string field of the JSON body. HashMap iteration order is
        // unspecified, and a JSON object's key order carries no meaning.
        val builder = JsonBodyBuilder()
        for ((key, value) in param) {
            builder.put(key, value)
        }
        val bodyJson = builder.build().toString()
        // On success, the callback emits the submit bean and records no result analytics.
        NetRequestHelper.request(
            this,
            call = SubmitApiCall(bodyJson),
            onSuccess = { _, data ->
                emitStrategyCopySubmitKmpUi(Resource.Success(data))
            },
            onError = { message, code, data, _ ->
                if (code == "100011" && SpManager.isSupervisedTier()) {
                    // Code 100011 for a supervised-tier account sends the block event with the
                    // error data and emits Error. It skips the toast and the failure analytics
                    // below.
                    sendEvent(
                        DataEvent(
                            "event_tag_strategy_copy_trading_block",
                            data
                        )
                    )
                    emitStrategyCopySubmitKmpUi(Resource.Error(message))
                    return@request
                }
                if (code != "-1" && !message.isNullOrEmpty()) {
                    // A toast appears only for a code other than "-1" with a non-empty message.
                    // The failure is then tracked, which reports only if load data exists.
                    ToastUtil.show(message)
                }
                sensorsCopyTradingEventSubmitResult(false)
                emitStrategyCopySubmitKmpUi(Resource.Error(message))
            },
            showLoading = true
        )
    }

    /**
     * 策略设置提交
     */
    fun strategyCopyUpdateApi(param: HashMap<String, String>) {
        strategyCopyUpdateApiKmp(param)
    }

    private fun strategyCopyUpdateApiKmp(param: HashMap<String, String>) {
        // Builds the body the same way as the submit: every param value is sent as a string field.
        val builder = JsonBodyBuilder()
        for ((key, value) in param) {
            builder.put(key, value)
        }
        val bodyJson = builder.build().toString()
        // The result goes to strategySettingSubmitKmpUi. Errors follow the same toast rule as the
        // settings fetch and have no special codes.
        NetRequestHelper.request(
            this,
            call = UpdateApiCall(bodyJson),
            onSuccess = { _, data ->
                emitStrategySettingSubmitKmpUi(Resource.Success(data))
            },
            onError = { message, code, _, _ ->
                if (code != "-1" && !message.isNullOrEmpty()) ToastUtil.show(message)
                emitStrategySettingSubmitKmpUi(Resource.Error(message))
            },
            showLoading = true
        )
    }

    /**
     * 跟投前加载策略跟投数据
     */
    fun strategyCopySubmitLoadApi(
        strategyId: String,
        accountId: String,
        isShowDialog: Boolean,
        publicAgentRelationId: String? = null
    ) {
        // When publicAgentRelationId is omitted, it defaults to null, so the body omits that key.
        strategyCopySubmitLoadApiKmp(strategyId, accountId, isShowDialog, publicAgentRelationId)
    }

    private fun strategyCopySubmitLoadApiKmp(
        strategyId: String,
        accountId: String,
        isShowDialog: Boolean,
        publicAgentRelationId: String? = null
    ) {
        // The publicAgentRelationId parameter shadows the field of the same name, so the field is
        // never sent. offerId and offerCode, by contrast, come from the fields and are always put.
        val builder = JsonBodyBuilder()
        builder.put("strategyId", strategyId)
        builder.put("accountId", accountId)
        builder.put("offerId", offerId)
        builder.put("offerCode", offerCode)
        if (publicAgentRelationId != null) {
            builder.put("publicAgentRelationId", publicAgentRelationId)
        }
        val bodyJson = builder.build().toString()
        // The loading indicator follows isShowDialog. On success, the same floor rules as the
        // settings fetch apply, minFollowAmount is also set, and the data is stored for analytics.
        NetRequestHelper.request(
            this,
            call = SubmitLoadApiCall(bodyJson),
            onSuccess = { _, data ->
                if (data?.offLine == true) {
                    // For an offline strategy, the callback sends the event and emits Error(null)
                    // without touching any field, so strategyCopyLoadKmpData keeps its earlier
                    // value.
                    sendEvent(DataEvent("event_tag_strategy_copy_offline"))
                    emitStrategyCopyLoadKmpUi(Resource.Error(null))
                    return@request
                }
                this.strategyNo = data?.strategyNo.stringOrDefault()
                selfLeverage = data?.accountLeverage.stringOrDefault()
                strategyLeverage = data?.strategyLeverage.stringOrDefault()
                profitShieldStrategy = data?.isProfitShieldStrategy == true
                minLots = 0.01.coerceAtLeast(data?.minFollowVolume.doubleOrDefault())
                minMultiples = 0.1.coerceAtLeast(data?.minFollowMultiplier.doubleOrDefault())
                minUsedMarginMultiples =
                    minUsedMarginMultiples.coerceAtLeast(data?.minLotsRatioPerOrder.doubleOrDefault())
                minFollowAmount = data?.minFollowAmount.doubleOrDefault()
                slippageProtectionVisible = data?.slippageProtection.booleanOrDefault()
                strategyCopyLoadKmpData = data
                emitStrategyCopyLoadKmpUi(Resource.Success(data))
            },
            onError = { message, code, data, _ ->
                if (code == "100011" && SpManager.isSupervisedTier()) {
                    // Same block handling as the submit: no toast, and the state is emitted as
                    // Error.
                    sendEvent(
                        DataEvent(
                            "event_tag_strategy_copy_trading_block",
                            data
                        )
                    )
                    emitStrategyCopyLoadKmpUi(Resource.Error(message))
                    return@request
                }

                when (code) {
                    "11019", "11023", "11028", "11029" -> {
                        // Codes 11019, 11023, 11028 and 11029 send the offer-error event with the
                        // message and emit Error, with no toast.
                        sendEvent(DataEvent("event_tag_strategy_copy_offer_error", message))
                        emitStrategyCopyLoadKmpUi(Resource.Error(message))
                        return@request
                    }
                }

                if (code != "-1" && !message.isNullOrEmpty()) {
                    // Any remaining error shows a toast only when the code is not "-1" and the
                    // message is non-empty.
                    ToastUtil.show(message)
                }
                emitStrategyCopyLoadKmpUi(Resource.Error(message))
            },
            showLoading = isShowDialog
        )
    }

    /**
     * set TP。
     */
    fun setTP(tp: String) {
        // LiveData.value assignment, so it must be called on the main thread, like the other
        // setters here.
        this.takeProfitValue.value = tp
    }

    /**
     * set SL。
     */
    fun setSL(sl: String) {
        this.stoplossValue.value = sl
    }

    fun setTakeProfitEnabl(enabled: Boolean) {
        // Sets the LiveData that tells whether take-profit can be set; main-thread only.
        this.takeProfitEnable.value = enabled
    }


    //region 跟投提交埋点

    /**
     * 提交/取消按钮点击
     */
    fun sensorsCopyTradingEventSubmitClick(isEndClick: Boolean) {
        // Reports nothing until a pre-submit load has stored data. Name and id come from that data
        // through stringOrDefault, and the flag picks "Submit" or "Cancel".
        if (!hasCurrentLoadData()) return
        val properties = JSONObject()
        properties.put("target_name", currentLoadStrategyName().stringOrDefault())
        properties.put("strategy_id", currentLoadStrategyId().stringOrDefault())
        properties.put("button_name", if (isEndClick) "Submit" else "Cancel")
        AnalyticsReporter.trackWithProperties(
            "CopyTradingEvent_SubmitClick",
            properties
        )
    }

    /**
     * 策略跟投成功或者失败
     */
    fun sensorsCopyTradingEventSubmitResult(isSuccess: Boolean) {
        // The submit error path calls this with false; the flag picks "success" or "failure". It
        // is silent without load data.
        if (!hasCurrentLoadData()) return
        val properties = JSONObject()
        properties.put("submit_result", if (isSuccess) "success" else "failure")
        properties.put("target_name", currentLoadStrategyName().stringOrDefault())
        properties.put("strategy_id", currentLoadStrategyId().stringOrDefault())
        AnalyticsReporter.trackWithProperties(
            "CopyTradingEvent_SubmitResult",
            properties
        )
    }

    /**
     *策略跟投提交按钮
     */
    fun sensorsCopyTradingSubmitClick() {
        // Same guard and properties as the click event above, but with no button name.
        if (!hasCurrentLoadData()) return
        val properties = JSONObject()
        properties.put("target_name", currentLoadStrategyName().stringOrDefault())
        properties.put("strategy_id", currentLoadStrategyId().stringOrDefault())
        AnalyticsReporter.trackWithProperties(
            "CopyTradingSubmit_Click",
            properties
        )
    }
    //endregion 跟投提交埋点
}
