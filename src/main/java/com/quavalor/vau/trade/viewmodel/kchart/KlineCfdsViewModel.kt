/*
 * Tracks per-symbol order counts, leverage and exposure data, and AI availability for a kline
 * chart screen. Position and pending-order counts are read on demand from the perpetual modules in
 * AppContainer, and their sum is derived for tab labels. Exposure and leverage beans are parsed
 * from JSON strings into in-memory lists that are upserted by baseSymbol. The leverage list also
 * feeds get724Leverage, showAu2LeverageDialog and resetLeverage, which serve cached entries or
 * request the full list. AI compliance results are emitted to FlowCache rather than LiveData.
 */
package com.quavalor.vau.trade.viewmodel.kchart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.Exposure724Bean
import com.quavalor.vau.business.trade.bean.Leverage724Bean
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.AiAllowedState
import unnamed.ApiClient5
import unnamed.AppContainer
import unnamed.ConnectionState3
import unnamed.FlowCache
import unnamed.UserSession
import unnamed.requestNet

class KlineCfdsViewModel : BaseViewModel() {

    companion object {
        /**
         * Passed as the tag to get724Leverage so that the result is also posted to
         * leverage724ShowDialogLiveData.
         */
        const val SHOW_LEVERAGE_DIALOG = "show_leverage_dialog"
        private const val PERIOD_DEFAULT  = "4h"
        private const val AI_ALLOWED       = "AI_ALLOWED"
    }

    /**
     * Starting at 0 lets the mediator produce a sum as soon as it is observed, because both
     * sources already hold a value.
     */
    private val _positionOrderCount = MutableLiveData(0)
    val positionOrderCount: LiveData<Int> = _positionOrderCount

    private val _pendingOrderCount = MutableLiveData(0)
    val pendingOrderCount: LiveData<Int> = _pendingOrderCount

    // Sum of open positions and pending orders, refreshed whenever either count changes.
    val orderTabCountLiveData = MediatorLiveData<Int>().apply {
        // Each source reads both counts because either change needs the full sum; for example, 2
        // positions and 3 pending give 5, and pending dropping to 0 gives 2.
        addSource(_positionOrderCount) {
            val p    = _positionOrderCount.value
            val pend = _pendingOrderCount.value
            if (p != null && pend != null) value = p + pend
        }
        addSource(_pendingOrderCount) {
            val p    = _positionOrderCount.value
            val pend = _pendingOrderCount.value
            if (p != null && pend != null) value = p + pend
        }
    }

    val exposure724WsLiveData          by lazy { MutableLiveData<Exposure724Bean>() }
    val leverage724ShowDialogLiveData  by lazy { MutableLiveData<Leverage724Bean>() }
    val leverage724LiveData            by lazy { MutableLiveData<Leverage724Bean>() }

    var m724ExposureBeanList: MutableList<Exposure724Bean>? = null

    var m724LeverageBeanList: MutableList<Leverage724Bean>? = null

    /**
     * The count is 0 unless both the position module status and the account connection are
     * Success. The LiveData is only set when the count differs, which avoids repeated emissions.
     */
    fun updatePositionOrderCount(symbol: String) {
        val status   = AppContainer.perpetual().getPositionModule().status.value
        val hasData  = status == ConnectionState3.Success &&
            AppContainer.perpetual().account().connectionLiveData().value == ConnectionState3.Success
        val size     = if (hasData) AppContainer.perpetual().getPositionModule().getPositionMap(symbol).size else 0
        val cur      = _positionOrderCount.value
        if (cur == null || cur != size) _positionOrderCount.value = size
    }

    fun updatePendingOrdersCount(symbol: String) {
        val status   = AppContainer.perpetual().getLimitOrderModule().state.value
        val hasData  = status == ConnectionState3.Success &&
            AppContainer.perpetual().account().connectionLiveData().value == ConnectionState3.Success
        // Open orders cover every symbol, so they are filtered down to the requested one before
        // counting.
        val size     = if (hasData) AppContainer.perpetual().getLimitOrderModule().getOpenOrders().filter { it.symbol == symbol }.size else 0
        val cur      = _pendingOrderCount.value
        if (cur == null || cur != size) _pendingOrderCount.value = size
    }

    fun aiComplianceStatus(symbol: String) {
        // Logged-out users send an empty serverId and login.
        val serverId = if (UserSession.isLogin()) UserSession.serverId()     else ""
        val login    = if (UserSession.isLogin()) UserSession.loginAccount() else ""
        requestNet(
            block     = { ApiClient5.tradeApiService().getKlineAiSummary(symbol, PERIOD_DEFAULT, serverId, login) },
            isLoading = true,
            onSuccess = { resp ->
                if (!resp.isSuccess()) {
                    // A failed response, a failed request or any status other than AI_ALLOWED all
                    // emit false, so only an explicit AI_ALLOWED yields true.
                    FlowCache.instance.tryEmit(AiAllowedState(false))
                } else {
                    val allowed = resp.data()?.complianceStatus == AI_ALLOWED
                    FlowCache.instance.tryEmit(AiAllowedState(allowed))
                }
            },
            onError = { FlowCache.instance.tryEmit(AiAllowedState(false)) }
        )
    }

    /**
     * Blank, unparseable or baseSymbol-less strings are dropped. Otherwise the entry with the same
     * baseSymbol is replaced or a new one is appended. The bean is published only when it belongs
     * to the screen's baseSymbol. postValue allows calls from any thread.
     */
    fun add724Exposure(beanString: String?, baseSymbol: String) {
        if (beanString.isNullOrBlank()) return
        val bean = GsonUtil.instance.parseStringOrNull(beanString, Exposure724Bean::class.java) ?: return
        val symbol = bean.baseSymbol ?: return
        val list = m724ExposureBeanList ?: mutableListOf<Exposure724Bean>().also { m724ExposureBeanList = it }
        val idx = list.indexOfFirst { it.baseSymbol == symbol }
        if (idx >= 0) list[idx] = bean else list.add(bean)
        if (baseSymbol == symbol) exposure724WsLiveData.postValue(bean)
    }

    /**
     * Same upsert as add724Exposure, but it only updates the cache and publishes nothing.
     */
    fun add724Leverage(beanString: String?) {
        if (beanString.isNullOrBlank()) return
        val bean = GsonUtil.instance.parseStringOrNull(beanString, Leverage724Bean::class.java) ?: return
        val symbol = bean.baseSymbol ?: return
        val list = m724LeverageBeanList ?: mutableListOf<Leverage724Bean>().also { m724LeverageBeanList = it }
        val idx = list.indexOfFirst { it.baseSymbol == symbol }
        if (idx >= 0) list[idx] = bean else list.add(bean)
    }

    /**
     * Sends an empty JSON object and replaces the whole cached list with the response, or with an
     * empty list on failure or error. The entry matching baseSymbol, or null, always goes to
     * leverage724LiveData. It also goes to the dialog LiveData only when tag is
     * SHOW_LEVERAGE_DIALOG; the default tag "" skips it.
     */
    fun get724Leverage(tag: String? = "", baseSymbol: String) {
        val json = JSONObject()
        val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        requestNet(
            block     = { ApiClient5.tradeApiService().queryMarginTiers(body) },
            onSuccess = { resp ->
                m724LeverageBeanList = if (resp.isSuccess()) resp.data()?.toMutableList() ?: mutableListOf()
                else mutableListOf()
                if (tag == SHOW_LEVERAGE_DIALOG)
                    leverage724ShowDialogLiveData.postValue(m724LeverageBeanList?.find { it.baseSymbol == baseSymbol })
                leverage724LiveData.postValue(m724LeverageBeanList?.find { it.baseSymbol == baseSymbol })
            },
            onError   = {
                m724LeverageBeanList = mutableListOf()
                if (tag == SHOW_LEVERAGE_DIALOG) leverage724ShowDialogLiveData.postValue(null)
                leverage724LiveData.postValue(null)
            }
        )
    }

    /**
     * A cached entry is posted immediately. Otherwise the request carries the dialog tag, so the
     * dialog still receives the result (possibly null).
     */
    fun showAu2LeverageDialog(baseSymbol: String) {
        val list = m724LeverageBeanList
        // Fetch from the server when the symbol is not cached yet.
        if (list.isNullOrEmpty() || list.none { it.baseSymbol == baseSymbol }) {
            get724Leverage(SHOW_LEVERAGE_DIALOG, baseSymbol)
            return
        }
        leverage724ShowDialogLiveData.postValue(m724LeverageBeanList?.find { it.baseSymbol == baseSymbol })
    }

    /**
     * Same cache-or-request path as showAu2LeverageDialog, but only leverage724LiveData is
     * updated. If the server list lacks the symbol, every call requests again.
     */
    fun resetLeverage(baseSymbol: String) {
        val list = m724LeverageBeanList
        if (list.isNullOrEmpty() || list.none { it.baseSymbol == baseSymbol }) {
            get724Leverage(baseSymbol = baseSymbol)
            return
        }
        leverage724LiveData.postValue(m724LeverageBeanList?.find { it.baseSymbol == baseSymbol })
    }

    /**
     * When logged out, only the positions and pending-orders tabs show "(0)" and other tabs show
     * the bare prefix. When logged in, counts are clamped: -3 gives "(0)", 150 gives "(99+)", 7
     * gives "(7)".
     */
    fun calculateTabNum(tabPrefix: String, tabNum: Int): String {
        if (!UserSession.isLogin()) {
            return if (tabPrefix == getString(R.string.positions) ||
                tabPrefix == getString(R.string.pending_orders)) "$tabPrefix (0)" else tabPrefix
        }
        return when {
            tabNum <= 0  -> "$tabPrefix (0)"
            tabNum > 99  -> "$tabPrefix (99+)"
            else         -> "$tabPrefix ($tabNum)"
        }
    }
}
