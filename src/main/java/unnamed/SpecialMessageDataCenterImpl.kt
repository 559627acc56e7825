/*
 * Handles a fixed set of socket message types for account, margin, leverage and non-trade notices.
 * Each type becomes events emitted on FlowCache and, for some types, a refresh or acknowledgement
 * request sent back with lineId "10". onSocketMessage branches on the type string; type 5000
 * carries a list of notifications that are acknowledged together and then dispatched one by one
 * through processNotification. Leverage-rule messages go through processLeverageRule into
 * MarginManager. The registered SocketEventCallback is called only after type 6000, and the
 * throttler guards only the 1012 notification.
 */
package unnamed

import com.quavalor.vau.business.accountApi.dto.TokenErrorData
import com.quavalor.vau.business.bean.KycSyncData
import com.quavalor.vau.business.init.bean.SocketNotificationData
import com.quavalor.vau.business.init.bean.WsSocketData
import com.quavalor.vau.business.trade.bean.LeverageRuleBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import org.json.JSONObject
import cn.com.torrovo.data.event.TokenErrorEvent
import kotlinx.coroutines.CoroutineScope
import unnamed.LogReporter2 as VauLoggerUtil

class SpecialMessageDataCenterImpl(
    private val dataSource: ShareProductRepository,
    private val scope: CoroutineScope,
): BaseDataCenter(), SocketMessageListener, EventListener4 {

    /**
     * Starts as a do-nothing callback, so a 6000 message arriving before onEvent still has a
     * listener to call.
     */
    var listener: SocketEventCallback = NoopListener()

    /**
     * Shared throttler for type 1012 notifications, built with 1000 on the injected scope.
     */
    private val throttler = Throttler(1000, scope = scope)
    private val logEnabled = true

    /**
     * Reported through getSupportedCodes; codes listed here without a branch in onSocketMessage,
     * such as 2106 and 2107, do nothing there.
     */
    private val supportedCodes = setOf(
        "2106",
        "2107",
        "3000",
        "4003",
        "5000",
        "6000",
        "7000",
        "7001",
        "7002",
        "7004",
    )

    override fun getSupportedCodes() = supportedCodes

    override fun onSocketMessage(messageType: String, webSocketId: String, socketMessage: SocketMessage) {
        when (messageType) {
            "3000" -> {
                if (logEnabled) DebugLog2.instance.log {  "---- SpecialMessageDataCenterImpl ---- processMessage ---- 账户组属性变更通知 ---- messageType=$messageType  text=${socketMessage.data}" }
                // Requests a leverage refresh keyed by the message before emitting the
                // attribute-change event.
                sendRefreshRequest(SocketRefreshReqData.leverageTradeNotice(socketMessage.key,  lineId = "10"))
                FlowCache.instance.tryEmit(GeneralAccountAttrChangeEvent)
            }

            "4003" -> {
                if (logEnabled) DebugLog2.instance.log {  "---- SpecialMessageDataCenterImpl ---- processMessage ---- 保证金预警 ---- messageType=$messageType  text=${socketMessage.data}" }
                FlowCache.instance.tryEmit(MarginRatioEvent)
            }

            "5000" -> {
                GsonUtil.instance.parseStringOrNull(socketMessage.data, WsSocketData::class.java)
                    ?.message?.let {
                        // Acknowledges every notification key in one request before handling each
                        // one; if parsing fails or message is null, nothing is sent or emitted.
                        sendRefreshRequest(SocketRefreshReqData.closeDialogNotice(it.map { socket -> socket.key }.toTypedArray(), lineId = "10"))
                        it.forEach{ mb ->
                            processNotification(mb)
                        }

                    }
            }

            "6000" -> {
                if (logEnabled) DebugLog2.instance.log { "---- SpecialMessageDataCenterImpl ---- processMessage ---- 杠杆倍数变更通知 ---- messageType=6000  text=${socketMessage.data}" }
                if (socketMessage.key.isNotEmpty())
                    sendRefreshRequest(SocketRefreshReqData.leverageTradeNotice(socketMessage.key, lineId = "10"))
                // Each message saves its body, or "0" when absent, and emits its own
                // LeverageTradeEvent, so n messages give n events and the last saved body wins.
                GsonUtil.instance.parseStringOrNull(socketMessage.data, WsSocketData::class.java)
                    ?.message?.forEach {
                        SpManager.INSTANCE.saveLeverageTrade(it.body?: "0")
                        FlowCache.instance.tryEmit(LeverageTradeEvent)
                    }
                // Runs even when parsing fails or the key was empty.
                listener.onFinish()
            }
            "7000", "7001" -> {
                if (logEnabled) DebugLog2.instance.log { "---- SpecialMessageDataCenterImpl ---- processMessage ---- 无限杠杆 ---- messageType=$messageType  text=${socketMessage.data}" }
               // When rule fetching is off, the message is only logged and is neither applied nor
               // acknowledged.
               if (MarginManager.INSTANCE.isRuleFetchEnabled()) {
                   processLeverageRule(socketMessage.data)
                   sendRefreshRequest(SocketRefreshReqData.closeDialogNotice(arrayOf(socketMessage.key), lineId = "10"))
               }
            }

            "7002" -> {
                // Only the socket id is passed on; the message body is not read here or in the
                // 7004 branch.
                FlowCache.instance.tryEmit(NoLimitTradeEvent(webSocketId))
            }

            "7004" -> {
                FlowCache.instance.tryEmit(SocketNoticeEvent(webSocketId))
            }

        }
    }

    fun processLeverageRule(data: String) {
        var string = data
        // The payload is decoded before parsing; JSONObject throws JSONException if the result is
        // not a JSON object, and that exception leaves onSocketMessage.
        string = MessageDecoder.decode(string)
        Logger3.d(LogCategory.CfdLogger, "SpecialMessageDataCenterImpl") { "==string==" + string }

        val bodyJson = JSONObject(string)
        // optString does not throw when "data" is missing, and a payload GsonUtil cannot parse
        // reaches applyLeverageRule as null.
        val ruleData = bodyJson.optString("data")
        val bean = GsonUtil.instance.parseStringOrNull(ruleData, LeverageRuleBean::class.java)

        MarginManager.INSTANCE.applyLeverageRule(bean)
    }

    private fun processNotification(data: SocketNotificationData?) {
        if (logEnabled)   DebugLog2.instance.log { "---- SpecialMessageDataCenterImpl ---- processMessage ---- 非交易通知 ---- messageTypeuserda=${data?.type}" }
        // A null notification matches no branch and is only logged.
        when(data?.type) {
            "1002" -> {
                SpManager.INSTANCE.saveRedPointState(true)
                FlowCache.instance.tryEmit(NewDepositPointEvent)
            }
            "1003" -> {
                SpManager.INSTANCE.saveRedPointState(false)
                FlowCache.instance.tryEmit(DepositCompletedEvent)
            }
            "1004" -> {
                FlowCache.instance.tryEmit(SystemMaintenanceEvent)
            }
            "1008"  -> {
                FlowCache.instance.tryEmit(SystemAlarmEvent)
            }
            "1011"  -> {
                FlowCache.instance.tryEmit(NewWithdrawalApprovedEvent)
            }
            "1006",
            "1007" -> {
                // Token errors are acted on only for a logged-in session, and the logout report is
                // sent even when the payload cannot be parsed.
                if (UserSession.isLoggedIn()) {
                    GsonUtil.instance.parseStringOrNull(
                        json = data?.data, TokenErrorData::class.java
                    )?.let { tokenErrorData ->
                        FlowCache.instance.tryEmit(TokenErrorEvent(tokenErrorData))
                    }
                    reportLogout()
                }
            }
            "1012" -> {
                // Rapid repeats go through the throttler instead of being emitted directly.
                throttler.throttle {
                    FlowCache.instance.tryEmit(NewOculusScanEvent)
                }
            }
            "1013" -> {
                // Reads body rather than data, and emits the event even when parsing yields null.
                val kycSyncData = GsonUtil.instance.parseStringOrNull(data?.body, KycSyncData::class.java)
                FlowCache.instance.tryEmit(KycSyncDataEvent(kycSyncData))
            }
        }
    }
    
    private fun reportLogout() {
        // linkedMapOf keeps insertion order, so the JSON keys appear as written; url_logout is
        // fixed at "1007" for both 1006 and 1007.
        linkedMapOf(
            "event" to "user_url_logout_point",
            "url_logout" to "1007",
            "trigger_type" to "ws"
        ).let { json ->
            VauLoggerUtil.INSTANCE.logInfo(GsonUtil.instance.toJson(json), "AccountLogger")
        }
    }

    override fun onInit() {

    }

    override fun onDestroy() {

    }

    /**
     * Replaces the previous callback; only the 6000 branch calls it.
     */
    override fun onEvent(callback: SocketEventCallback) {
        listener = callback
    }

    private class NoopListener: SocketEventCallback {
        override fun onMessage(code: String, content: String) {}
    }
    companion object
}
