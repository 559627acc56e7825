/*
 * Keeps one WebSocket connection to ApiConfig's server URL alive, sends a signed init message once
 * connected, and turns incoming pushes into ShareDataManager updates, EventBus posts and
 * acknowledgements back to the server. The singleton's init starts a HandlerThread whose handler
 * runs createAndConnect for delayed reconnects; reconnect schedules those, while cancelReconnect
 * and breakSocket clear them. WsListener callbacks drive the shared mStatus: connect errors and
 * disconnects schedule reconnects, a successful connection cancels them, and BREAK or an
 * in-progress CONNECTING suppresses new ones. heartbeatOffset counts frames sent without a pong or
 * text reply and triggers resetConnect once it passes 5.
 */
package cn.com.torrovo.common.socket.data

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils

import cn.com.torrovo.common.application.AppState
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.utils.GsonUtil
import cn.com.torrovo.data.event.TokenErrorData

import com.google.gson.Gson

import java.io.IOException

import unnamed.AccountManager
import unnamed.Analytics
import unnamed.AnalyticsHelper
import unnamed.ApiConfig
import unnamed.AppUtils
import unnamed.CollectionUtils
import unnamed.DateUtils
import unnamed.DealLog
import unnamed.EventBus
import unnamed.EventTracker
import unnamed.ListUtils
import unnamed.LogUtil
import unnamed.MarketUtils
import unnamed.Md5Utils
import unnamed.NumberUtils
import unnamed.RefreshType
import unnamed.ShareDataManager
import unnamed.SpUtils
import unnamed.TimeZoneInfo
import unnamed.WebSocket
import unnamed.WebSocketAdapter
import unnamed.WebSocketException
import unnamed.WebSocketFactory
import unnamed.WebSocketFrame
import unnamed.WebSocketState
import unnamed.ZoneTimeUtils
import unnamed.orDefault

class WsManager  {
    /**
     * Log tag used by every LogUtil call here.
     */
    private val initTag = "wsmanager"

    /**
     * Serializes the init, acknowledgement and order-reply payloads and parses each incoming text
     * frame; token data is parsed with GsonUtil's instance instead.
     */
    private val mGson: Gson by lazy { Gson() }

    //链接超时
    private val CONNECT_TIMEOUT = 5000
    //心跳间隔
    private val heartbeatInterval = 5000L
    //心跳偏移量
    private var heartbeatOffset = 0
    /**
     * Gates reconnect: CONNECTING and BREAK make reconnect do nothing, and RESET makes
     * onDisconnected reconnect after 1000 ms instead of the 3000 ms default.
     */
    private var mStatus: WsState? = WsState.CONNECT_FAIL
    /**
     * Counts reconnect calls that passed the gate since the last successful connection;
     * cancelReconnect and breakSocket set it back to 0.
     */
    private var reconnectCount = 0

    //接口访问时间
    private var startTimeMillisWs : Long = 0L

    /**
     * Null before the first connect and after breakSocket; reconnect only acts while this is
     * non-null.
     */
    private var ws: WebSocket? = null

    /**
     * Created lazily but started in init, so its looper exists before reconnectHandler is built on
     * it.
     */
    private val thread: HandlerThread by lazy { HandlerThread("WS-threadHandler") }
    private var reconnectHandler : Handler? = null

    init {
        thread.start()

        // Delayed reconnects arrive as what == 1 and rebuild the socket on this background thread;
        // returning false lets the Handler's own handleMessage run afterwards.
        reconnectHandler = Handler(thread.looper) {
            when(it.what){
                1 -> {
                    try {
                        createAndConnect()
                        LogUtil.d(initTag," ---- WebSocketManager ---- 重连")
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            false
        }
    }

    //取消重连
    private fun cancelReconnect() {
        LogUtil.d(initTag, " ---- WsManager ---- cancelReconnect()  ----")
        // Called after a successful connection, so a reconnect still pending from an earlier
        // failure does not fire against the live socket.
        reconnectCount = 0
        reconnectHandler?.removeCallbacksAndMessages(null)
    }

    //初始化连接
    private fun connect(){
        /****************************** 开始链接 ************************************************/
        LogUtil.d(initTag," --- WebSocketManager --- init --- start --- 开始链接")
        // Runs on the caller's thread, not the handler thread; CONNECTING is set only when
        // createAndConnect returns without throwing, and any exception is just printed.
        try {
            createAndConnect()
            mStatus = WsState.CONNECTING
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new socket into ws; the guard below leaves a socket that is still open or opening
     * in place, so a call made during any other state ends without a new socket.
     */
    private fun createAndConnect(){
        // 只有在没有连接或连接已关闭/正在关闭时才新建
        if (ws != null && ws?.readyState != WebSocketState.CLOSED && ws?.readyState != WebSocketState.CLOSING) {
            return
        }

        // Library auto-reconnect is off, so every retry goes through reconnect(); the 5000 ms ping
        // interval keeps frames flowing for the heartbeat counting in onSendingFrame.
        ws  = WebSocketFactory()
            .createSocket(ApiConfig.instance.serverUrl, CONNECT_TIMEOUT)
            .setMaxRetry(5)
            .setAutoReconnect(false)
            .addListener(WsListener())
            .setPingInterval(heartbeatInterval)
            .build()
    }

    //重连
    fun reconnect(delayMillis: Long = 3000) {
        // Example: after resetConnect the status is RESET and the socket is no longer open, so
        // reconnect(1000) passes, sets CONNECTING, and one second later the handler calls
        // createAndConnect.
        if (ws != null && !ws!!.isOpen && mStatus != WsState.CONNECTING && mStatus != WsState.BREAK) {
            LogUtil.d(initTag, " ---- WsManager ---- reconnect()  ----")
            reconnectCount += 1
            mStatus = WsState.CONNECTING
            reconnectHandler?.removeCallbacksAndMessages(null)
            // Pending messages are removed first, so repeated calls restart the delay instead of
            // queueing several connects.
            reconnectHandler?.sendEmptyMessageDelayed(1,delayMillis)
        }
    }

    /**
     * Acknowledges a push by sending one JSON object with the given messageType, a one-element
     * notices list, a millisecond timestamp, its signature and the time zone; nothing is sent when
     * webSocket is null.
     */
    private fun restoreWsMsg(
        webSocket : WebSocket?,
        noticeId :String,
        delNoticeType:String
    ) {
        val notices = ArrayList<String>()
        notices.add(noticeId)
        val ts = System.currentTimeMillis().toString() + ""
        val delMsg = HashMap<String, Any>()
        delMsg["messageType"] = delNoticeType
        delMsg["notices"] = notices
        delMsg["ts"] = ts
        // The signature is Md5Utils.parseStrToMd5U32 of the timestamp string concatenated with the
        // secret key, so the same ts must be used for both fields.
        delMsg["sign"] = Md5Utils.parseStrToMd5U32(ts + ApiConfig.instance.getSecretKey())
        delMsg["timeZone"] = ZoneTimeUtils.getTimeZone()
        webSocket?.sendText( mGson.toJson(delMsg))
    }

    private fun saveDisconnectWsDealLog() {
        // Only logged-in users get a disconnect entry; the record stores raw milliseconds, a
        // formatted date, the account code and the nickname or an empty remark.
        if(!AccountManager.getInstance().isLogin)return
        val userInfo = AccountManager.getInstance().userInfo
        val dealLog = DealLog()
        dealLog.time = "" + System.currentTimeMillis()
        dealLog.date = DateUtils.format("dd/MM/yyyy HH:mm:ss")
        dealLog.content =
            "account:" + userInfo.accountCd + "  disconnect"
        dealLog.remark = if (TextUtils.isEmpty(userInfo.nickname)) "" else userInfo.nickname
        AccountManager.getInstance().addDealLog(dealLog)
    }

    /**
     * Deliberate shutdown: pending reconnects are dropped and ws is cleared, and because reconnect
     * requires a non-null ws, a later disconnect callback schedules no new attempt.
     */
    fun breakSocket(){
        LogUtil.d(initTag, " ---- WsManager ---- breakSocket()  ----")
        reconnectHandler?.removeCallbacksAndMessages(null)
        mStatus = WsState.BREAK
        // close() comes after BREAK is set, so a reconnect call made while the status is still
        // BREAK is ignored.
        ws?.close()
        ws = null
        reconnectCount = 0
    }

    /**
     * On an open socket, RESET plus close() hands the restart to onDisconnected, which reconnects
     * after 1000 ms; otherwise connect() starts a socket at once on the calling thread.
     */
    fun resetConnect(){
        LogUtil.d(initTag, " ---- WsManager ---- disconnect()  ----")
        //近走重连的话
        if(WebSocketState.OPEN ==ws?.readyState){
            mStatus = WsState.RESET
            ws?.close()
        }else{
            connect()
        }
    }

    /**
     * Inner class so the callbacks can read and change the outer mStatus, heartbeatOffset and ws.
     */
    inner class WsListener : WebSocketAdapter() {//WebSocket状态回调

        override fun onConnectError(websocket: WebSocket?, exception: WebSocketException?) {
            super.onConnectError(websocket, exception)
            LogUtil.d(initTag,"--- WsManager------ onConnectError ---- WebSocket连接失败")
            //统计slow connection
            EventTracker.getInstance().trackResult("-1", "connect", startTimeMillisWs)

            val login = AccountManager.getInstance().userInfo.accountCd
            val params = Bundle()
            params.putString("login", if (TextUtils.isEmpty(login)) "" else login)
            params.putString("api", ApiConfig.instance.serverUrl)
            params.putString("time", "" + startTimeMillisWs)
            params.putString("result", "WebSocket连接失败:" + exception?.message)
            Analytics.getInstance().logEvent("Slow connection", params)

            // Must be set before reconnect(): a failed retry leaves mStatus at CONNECTING, which
            // reconnect refuses, so without this no further attempt would be scheduled.
            mStatus = WsState.CONNECT_FAIL
            EventBus.getInstance().post("socket_disconnected")
            reconnect()
        }

        override fun onConnected(websocket: WebSocket?, headers: MutableMap<String, MutableList<String>>?) {
            super.onConnected(websocket, headers)
            LogUtil.d(initTag," --- WsManager --- init --- onConnected WS链接成功 --- ------")
            EventBus.getInstance().post("ws_success_connect")
            // Only zone types 0, 2 and -1 request the MT4_LOGIN refresh here; any other value
            // skips it.
            when(TimeZoneInfo.zoneType) {
                0, 2, -1 ->
                    AppState.instance.updateStatus(RefreshType.MT4_LOGIN, false)//webSocket connect 之后 在调用 mt4login 逻辑
            }
            // Start time later reported by onConnectError's trackResult; before the first
            // successful connection it is still 0.
            startTimeMillisWs = System.currentTimeMillis()
            EventTracker.getInstance().trackEvent("connect", startTimeMillisWs)

            val initParams = HashMap<String, String>()
            initParams["messageType"] = "1" //消息类型 1 初始化
            // Guests are sent a fixed serverId of "5" and an empty mt4account.
            if (!AccountManager.getInstance().isLogin) {
                initParams["serverId"] = "5" //服务器ID
                initParams["mt4account"] = ""
            } else {
                if(AccountManager.getInstance().userInfo.accountType== "4"){
                    // For accountType "4" the numeric serverId is offset by 10000, e.g. serverId
                    // "12" is sent as "10012".
                    initParams["serverId"] = "" + (NumberUtils.parseInt(AccountManager.getInstance().userInfo.serverId) + 10000)
                    val mt4accountSimulation: String = AccountManager.getInstance().userInfo.accountCd
                    initParams["mt4account"] = mt4accountSimulation
                }else{
                    val serverId: String = AccountManager.getInstance().userInfo.serverId
                    initParams["serverId"] = serverId
                    val mt4account: String = AccountManager.getInstance().userInfo.accountCd
                    initParams["mt4account"] = mt4account
                }

            }
            initParams["mobileType"] = ZoneTimeUtils.getSystemModel()//手机型号
            initParams["version"] = AppUtils.getVersionName(VauApplication.context)//版本
            initParams["timeZone"] = "" + ZoneTimeUtils.getTimeZone()// 时区
            initParams["compreType"] = "1"

            val time = System.currentTimeMillis().toString() + ""
            initParams["ts"] = time
            // Same signing scheme as restoreWsMsg: the timestamp string joined with the secret
            // key.
            initParams["sign"] = Md5Utils.parseStrToMd5U32(time + ApiConfig.instance.getSecretKey())

            val json: String = mGson.toJson(initParams)
            ws?.sendText(json)

            // The status is set to success and pending reconnects are cancelled only after the
            // init message is sent.
            mStatus = WsState.CONNECT_SUCCESS
            cancelReconnect()
        }

        override fun onDisconnected(
            websocket: WebSocket?,
            serverCloseFrame: WebSocketFrame?,
            clientCloseFrame: WebSocketFrame?,
            closedByServer: Boolean
        ) {
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer)
            LogUtil.d(initTag, " ---- WsManager ---- onDisconnected() ---- WebSocket断开连接----")
            saveDisconnectWsDealLog()
            EventBus.getInstance().post("socket_disconnected")

            // A RESET close gets the short 1000 ms retry; any other disconnect is marked
            // CONNECT_FAIL first so reconnect's CONNECTING check lets the 3000 ms retry through.
            if (mStatus == WsState.RESET) {
                reconnect(1000)
            }else{
                mStatus = WsState.CONNECT_FAIL
                reconnect()
            }


        }

        override fun onPongFrame(websocket: WebSocket?, frame: WebSocketFrame?) {
            super.onPongFrame(websocket, frame)
            // The normal event is posted only when the counter had reached 3, i.e. after an error
            // event may have been reported, before the counter is cleared.
            if(heartbeatOffset >= 3){
                EventBus.getInstance().post("socket_heartbeat_normal")
            }
            heartbeatOffset = 0
        }

        override fun onSendingFrame(websocket: WebSocket?, frame: WebSocketFrame?) {
            super.onSendingFrame(websocket, frame)
            // Example: with no replies the counter runs 0, 1, 2 silently, posts the error event at
            // 3, 4 and 5, and at 6 also calls resetConnect; a pong or text message sets it back to
            // 0.
            if(heartbeatOffset >= 3){
                EventBus.getInstance().post("socket_heartbeat_error")
            }
            if(heartbeatOffset > 5){
                resetConnect()
            }
            heartbeatOffset ++
        }

        override fun onTextMessage(websocket: WebSocket?, text: String?) {
            super.onTextMessage(websocket, text)
            if(heartbeatOffset >= 3){
                EventBus.getInstance().post("socket_heartbeat_normal")
            }
            heartbeatOffset = 0
            // Any text frame counts as a heartbeat reply; a frame without messageType is ignored
            // after the counter reset.
            val socketData: SocketData = mGson.fromJson(text, SocketData::class.java)
            val messageType: String = socketData.messageType ?: return
            val socketDataBean: SocketDataBean? = socketData.data
            val lists: MutableList<SocketNotificationData>? = socketData.message
            when (messageType) {
                "0" -> {
                    val market: String? = socketDataBean?.market
                    val marketJson: String = MarketUtils.decode(market)
                    val streamingId :String?= socketDataBean?.st
                    // The stored st only changes when the push carries one; the market string is
                    // decoded by MarketUtils before parsing into MarketsData.
                    if(streamingId!=null){
                        ShareDataManager.st = streamingId
                    }

                    ShareDataManager.instance.updateMarkets(mGson.fromJson(marketJson, MarketsData::class.java))

                }

                "1" -> {//刷新行情
                    val streamingId = socketDataBean?.st
                    if(streamingId != null){
                        ShareDataManager.st = streamingId
                    }
                    ShareDataManager.instance.updateMarkets(mGson.fromJson(
                        MarketUtils.decode(
                            socketDataBean?.market
                        ), MarketsData::class.java))

                    // Same handling as type "0" plus an acknowledgement of type "11" with an empty
                    // notice id.
                    restoreWsMsg(ws,"","11")// 回复服务器本设备已收到、已处理完
                }

                "2" -> {//WebSocket推送订单信息
                    var mData : SocketRecord? = null
                    socketDataBean?.record?.let {
                        mData = ListUtils.get(
                            it, 0)
                    }

                    // When the first record has type 8, only its leverage is logged; the remaining
                    // records are not processed and no reply is sent.
                    if(mData != null && 8 == mData!!.type){
                        val leverage :String = mData!!.userRecord.leverage
                        AnalyticsHelper.instance.logEvent("leverage_trade",leverage)
                    }else{
                        val orderKeyList = ArrayList<String>()
                        // A missing record list falls back to an empty list, so the reply below is
                        // still sent with no order keys.
                        val records :MutableList<SocketRecord> = socketDataBean?.record?: ArrayList()
                        for(record in records) {

                            orderKeyList.add(record.tradeRecord.orderKey)
                            when(record.type){
                                0,1 -> {
                                    AppState.instance.updateStatus(RefreshType.ORDER,true)
                                }
                                2,3 -> {
                                    EventBus.getInstance().post("change_of_pending_order")
                                }
                            }

                        }

                        //回复服务器
                        val orderData = OrderReplyData(9, orderKeyList)
                        // Every record's orderKey is returned in one reply, whatever its type;
                        // types outside 0 to 3 only contribute their key.
                        ws?.sendText(mGson.toJson(orderData))
                    }
                }

                "3" -> {//服务器推送公告消息

                    // Only the first notification in the list is handled; an empty or null list
                    // leaves noticeData null, and no branch below runs.
                    val noticeData: SocketNotificationData? =
                        if (lists != null) ListUtils.get(lists, 0) else null

                    when (noticeData?.type) {
                        "1004" -> {//刷新账户余额
                            EventBus.getInstance().post("change_of_funds")
                        }

                        "1005" -> {//刷新账户组别
                            EventBus.getInstance().post("login_error_change_of_group")
                        }

                        "1002" -> {//显示消息红点
                            SpUtils.put(VauApplication.context, "red_point_state", true)
                            EventBus.getInstance().post("point_remind_msg_show")
                        }

                        "1003" -> {//隐藏消息红点
                            SpUtils.put(VauApplication.context, "red_point_state", false)
                            EventBus.getInstance().post("point_remind_msg_hide")
                        }

                        "1009" -> {//显示优惠红点
                            EventBus.getInstance().post("point_remind_promo_show")
                        }

                        "1008" -> {//刷新开仓免保证金
                            EventBus.getInstance().post("change_of_order_free")
                        }

                        "1006", "1007", "1010" -> {//刷新token
                            val value = GsonUtil.instance.gson.fromJson(noticeData?.data, TokenErrorData::class.java)
                            EventBus.getInstance().post(DataEvent("login_error_of_token", value))
                        }
                        else -> {}
                    }

                    // The acknowledgement is sent for every type "3" push, using the notice key or
                    // its orDefault() value when the key is null.
                    restoreWsMsg(ws,noticeData?.key.orDefault(),"10")// 回复服务器本设备已收到、已处理完

                }

                "4" -> {//交易时间
                    // A missing tradeTime list is replaced by an empty list, so the update always
                    // runs.
                    ShareDataManager.instance.updateTradeTime(socketDataBean?. tradeTime?: CollectionUtils.emptyList())

                }
            }
        }

    }

    companion object {

        /**
         * The getter creates the manager on first access, which also starts the handler thread.
         */
        private var instance: WsManager? = null
            get() {
                if (field == null) {
                    field = WsManager()
                }
                return field
            }

        fun getInstance(): WsManager {
            // The getter never returns null, so this assertion does not throw.
            return instance!!
        }

    }

}
