/*
 * Reads and writes order-panel preferences through two key-value caches: boolean confirmation
 * flags go in one, and trimmed text settings go in the other. saveConfirmSetting sends a flag to
 * the server as "1" or "0" and writes it locally only after a successful response.
 * loadConfirmSettings copies every server flag into the local store and treats unrecognised values
 * as enabled. Enum-backed settings are stored by name and fall back to a fixed constant when no
 * name matches.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.perpetual.PerpUserPrefData
import com.quavalor.vau.business.trade.bean.perpetual.PerpUserPrefSaveRequest
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.perp.constant.PerpExecutionPriceType
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption

/**
 * 永续下单偏好读写，统一处理下单面板设置相关的本地存取，以及确认项与服务端的同步。
 */
object PerpOrderSettings {

    /** 保存确认项结果。 */
    data class OrderConfirmSaveResult(
        val isSuccess: Boolean,
        val message: String? = null
    )

    /**
     * 读取某个确认项的本地值(若不存在则使用默认值)。
     */
    fun isConfirmEnabled(item: PerpConfirmItem): Boolean {
        /**
         * A missing key returns the item's defaultEnabled; only the local store is consulted,
         * never the server.
         */
        return MmkvCaches.logoutClearData.getBoolean(item.storageKey, item.defaultEnabled)
    }

    /**
     * 读取普通文本偏好，空值统一回退默认值。
     */
    fun getPrefString(key: String, defaultValue: String): String {
        // Trims first so that a stored whitespace-only value counts as empty; for example, "  "
        // yields defaultValue.
        val value = MmkvCaches.localData.getString(key, defaultValue).trim()
        return value.ifEmpty { defaultValue }
    }

    /**
     * 保存一个确认项(服务端 + 本地)。
     */
    suspend fun saveConfirmSetting(item: PerpConfirmItem, enabled: Boolean): OrderConfirmSaveResult {
        // The flag is sent as text, so enabled true becomes "1".
        val body = PerpUserPrefSaveRequest(
            initPara = item.apiKey,
            initTxtPara = toFlagString(enabled)
        )
        // This suspends on the network call, and an exception thrown here reaches the caller with
        // no local write made.
        val response = ApiClient5.perpService().saveUserPref(body)
        return if (response.isSuccess()) {
            // The local cache changes only after the server accepts, so a failed save leaves the
            // previous local value in place.
            saveConfirmFlag(item, enabled)
            OrderConfirmSaveResult(isSuccess = true)
        } else {
            // The server's message is passed through so that the caller can show why the save
            // failed.
            OrderConfirmSaveResult(isSuccess = false, message = response.message())
        }
    }

    /**
     * 加载服务端确认项偏好并写入本地缓存(容错解析)。
     */
    fun loadConfirmSettings(data: PerpUserPrefData) {
        // Overwrites the local flag for every entry, so an item whose raw value is null or
        // unrecognised is stored as enabled.
        PerpConfirmItem.entries.forEach { item ->
            saveConfirmFlag(item, parseBooleanFlag(item.readConfirmRawValue(data)))
        }
    }

    /**
     * 读取平仓默认执行方式。
     */
    fun getCloseExecutionMode(): PerpExecutionPriceType {
        val stored = getPrefString("perp_close_position_execution_mode", "MARKET")
        // Matching is by exact enum name, so a stored value such as "LIMITX" falls back to MARKET.
        return PerpExecutionPriceType.entries.firstOrNull { it.name == stored } ?: PerpExecutionPriceType.MARKET
    }

    /**
     * 持久化平仓默认执行方式。
     */
    fun setCloseExecutionMode(value: PerpExecutionPriceType) {
        // Stores the enum name, which is the same form that getCloseExecutionMode compares
        // against.
        savePrefString("perp_close_position_execution_mode", value.name)
    }

    /**
     * 读取交易页 K 线显示位置，默认 "top"。
     */
    fun getKlineTradingPageMode(): String {
        return getPrefString("perp_kline_in_trading_page_mode", "top")
    }

    /**
     * 持久化交易页 K 线显示位置。
     */
    fun setKlineTradingPageMode(value: String) {
        savePrefString("perp_kline_in_trading_page_mode", value)
    }

    /**
     * 读取下单面板布局模式，默认 "right"。
     */
    fun getPlaceOrderLayoutMode(): String {
        return getPrefString("perp_place_order_layout_mode", "right")
    }

    /**
     * 持久化下单面板布局模式。
     */
    fun setPlaceOrderLayoutMode(value: String) {
        savePrefString("perp_place_order_layout_mode", value)
    }

    /**
     * 读取下单面板数量单位偏好，默认 BY_VALUE_UNDERLYING。
     */
    fun getOrderAmountUnit(): PerpOrderAmountUnitOption {
        // Passes BY_VALUE_UNDERLYING's value as the stored default, then converts the result back
        // through fromValue.
        return PerpOrderAmountUnitOption.fromValue(SpManager.getPerpOrderPanelAmountUnitOption(PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING.value))
    }

    /**
     * 便捷访问：是否开启市价单确认。
     */
    fun isMarketEnabled(): Boolean = isConfirmEnabled(PerpConfirmItem.MARKET)

    /**
     * 便捷访问：是否开启限价单确认。
     */
    fun isLimitEnabled(): Boolean = isConfirmEnabled(PerpConfirmItem.LIMIT)

    /**
     * 便捷访问：是否开启触发单确认。
     */
    fun isTriggerEnabled(): Boolean = isConfirmEnabled(PerpConfirmItem.TRIGGER)

    /**
     * 便捷访问：是否开启 RESERVE_POSITION 确认。
     */
    fun isReservePositionEnabled(): Boolean = isConfirmEnabled(PerpConfirmItem.RESERVE_POSITION)

    /**
     * 便捷访问：是否开启全部平仓确认。
     */
    fun isCloseAllPositionsEnabled(): Boolean = isConfirmEnabled(PerpConfirmItem.CLOSE_ALL_POSITIONS)

    /**
     * 便捷访问：是否开启全部挂单取消确认。
     */
    fun isCancelAllOrdersEnabled(): Boolean = isConfirmEnabled(PerpConfirmItem.CANCEL_ALL_ORDERS)

    /**
     * 判断某个确认项是否开启。
     */
    fun isOrderTypeEnabled(type: PerpConfirmItem): Boolean {
        // This is an exhaustive when over the enum, so adding a PerpConfirmItem constant requires
        // a new branch here.
        return when (type) {
            PerpConfirmItem.MARKET -> isMarketEnabled()
            PerpConfirmItem.LIMIT -> isLimitEnabled()
            PerpConfirmItem.TRIGGER -> isTriggerEnabled()
            PerpConfirmItem.RESERVE_POSITION -> isReservePositionEnabled()
            PerpConfirmItem.CLOSE_ALL_POSITIONS -> isCloseAllPositionsEnabled()
            PerpConfirmItem.CANCEL_ALL_ORDERS -> isCancelAllOrdersEnabled()
        }
    }

    /**
     * 便捷访问：是否为右侧布局模式。
     */
    fun isRightLayout(): Boolean = getPlaceOrderLayoutMode() == "right"

    /**
     * 便捷访问：是否为顶部 K 线模式。
     */
    fun isTopKlineMode(): Boolean = getKlineTradingPageMode() == "top"

    /**
     * 把单个确认项值写入本地缓存。
     */
    fun saveConfirmFlag(item: PerpConfirmItem, enabled: Boolean) {
        // Writes only the local flag; syncing with the server goes through saveConfirmSetting.
        MmkvCaches.logoutClearData.putBoolean(item.storageKey, enabled)
    }

    /**
     * 写入普通文本偏好，空白值忽略。
     */
    fun savePrefString(key: String, value: String) {
        val normalized = value.trim()
        // Blank input is dropped silently and the old value stays, so this method cannot clear a
        // key.
        if (normalized.isEmpty()) return
        MmkvCaches.localData.putString(key, normalized)
    }

    /**
     * 把布尔值转成约定字符串("1" / "0")。
     */
    fun toFlagString(enabled: Boolean): String = if (enabled) "1" else "0"

    /**
     * 解析服务端返回的 0/1 字符串，非法值按开启处理。
     */
    fun parseBooleanFlag(raw: String?): Boolean {
        // Only a trimmed "0" disables; for example, " 0 " becomes false, while null, "" or "true"
        // all become true.
        return when (raw?.trim()) {
            "0" -> false
            "1" -> true
            else -> true
        }
    }
}
