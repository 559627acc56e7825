/*
 * Keeps one shared WebSocket connection for the app through a singleton. init builds the socket
 * and connects asynchronously, and the listener reacts to the result. On connect it sends a JSON
 * subscription built from stored user info and drops any queued retry. Connect errors and
 * disconnects call reconnect, which posts handler message 0 after three seconds to build a new
 * socket. mStatus is shared by all these paths: CONNECTING stops duplicate retries and BREAK, set
 * by disconnect or breakSocket, stops them entirely. Incoming text messages are only logged.
 */
package cn.com.torrovo.common.socket.data

import android.os.Handler
import android.os.Message
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.http.HttpUrl
import cn.com.torrovo.common.utils.LogUtil
import com.google.gson.Gson
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import java.io.IOException

class MdWsManager {

    /**
     * Replaced by a new socket on each handler retry, and set to null only by breakSocket.
     */
    var ws: WebSocket? = null
    private val mListener = WsListener()
    private var connectTimeout = 5000
    private var reconnectCount = 0  //重连次数
    private var startTimeMillisWs = 0L //上一次运行时间
    private var isFirstConnect = false  // 是否首次连接
    /**
     * Holds one of the Constants connection states; reconnect reads it to decide whether to
     * schedule a retry.
     */
    var mStatus = 0

    private val gson: Gson by lazy {
        Gson()
    }

    companion object {
        /**
         * The nested Holder object creates the instance on first access, so every caller shares
         * one manager.
         */
        val instance: MdWsManager
            get() = Holder.instance
    }

    private object Holder {
        val instance = MdWsManager()
    }

    inner class WsListener : WebSocketAdapter() {
        override fun onTextMessage(websocket: WebSocket, jsonStr: String) {
            super.onTextMessage(websocket, jsonStr)
            //推送数据回调
            LogUtil.i("OkHttp---- MarketDepthWsManager------", jsonStr)
        }

        override fun onConnected(websocket: WebSocket, headers: Map<String, List<String>>) {
            super.onConnected(websocket, headers)
            //连接成功，发送消息
            val param = HashMap<String, String?>()
            // The other keys identify the user account and symbol for this subscription.
            param["messageType"] = "12"
            param["serverId"] = DbManager.getInstance().userInfo.serverId ?: ""
            param["mt4account"] = DbManager.getInstance().userInfo.accountCd ?: ""
            param["ts"] = System.currentTimeMillis().toString() + ""
            param["symbol"] = "USDCAD-VIP"
            val gs = gson.toJson(param)

            LogUtil.i("MarketDepthWsManager ${DbManager.getInstance().userInfo.serverId}---- param: ${gs}")
            ws?.sendText(gs)
            // Setting success before cancelReconnect removes any retry that an earlier error
            // queued.
            mStatus = Constants.CONNECT_SUCCESS
            cancelReconnect()
        }

        override fun onConnectError(
            websocket: WebSocket, exception: WebSocketException
        ) {
            super.onConnectError(websocket, exception)
            //连接失败回调
            LogUtil.i("OkHttp---- MarketDepthWsManager------ onConnectError"," ---- WebSocket连接失败")
            // Since init and retries leave the status at CONNECTING, switching to CONNECT_FAIL
            // here lets reconnect pass its guard.
            mStatus = Constants.CONNECT_FAIL
            reconnect()
        }

        override fun onDisconnected(
            websocket: WebSocket,
            serverCloseFrame: WebSocketFrame,
            clientCloseFrame: WebSocketFrame,
            closedByServer: Boolean
        ) {
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer)
            //断开回调
            Constants.IS_BREAK = false
            // The status is not changed here, so after a normal session reconnect still schedules
            // a retry unless the status is BREAK.
            reconnect()
        }
    }

    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Message 0 is the only case, posted by reconnect after its delay.
            when (msg.what) {
                0 -> {
                    //初始化
                    startTimeMillisWs = System.currentTimeMillis()
                    try {
                        // Builds a new socket each time; mStatus stays CONNECTING until a callback
                        // changes it.
                        ws = WebSocketFactory()
                            .createSocket(HttpUrl.webSocketUrl, connectTimeout)
                            .setFrameQueueSize(5)
                            .setMissingCloseFrameAllowed(false)
                            .addListener(mListener)
                            .connectAsynchronously()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * 连接
     */
    fun init() {
        try {
            //初始化
            startTimeMillisWs = System.currentTimeMillis()
            // An existing socket is not rebuilt here: the status is forced to CONNECT_FAIL so
            // reconnect can queue a retry if the socket is closed. This also lets init resume
            // after disconnect set BREAK.
            if (ws != null) {
                mStatus = Constants.CONNECT_FAIL
                reconnect()
                return
            }
            ws = WebSocketFactory()
                .createSocket(HttpUrl.webSocketUrl, connectTimeout)
            ws?.setFrameQueueSize(5)
                ?.setMissingCloseFrameAllowed(false)
                ?.addListener(mListener)
                ?.connectAsynchronously()
            mStatus = Constants.CONNECTING
            isFirstConnect = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ws 重连
     */
    fun reconnect() {
        // Example: two errors in a row. The first sets CONNECTING and queues a retry, and the
        // second finds CONNECTING and does nothing. A null socket also blocks retries.
        if (ws != null && !ws!!.isOpen && mStatus != Constants.CONNECTING && mStatus != Constants.BREAK) {
            mStatus = Constants.CONNECTING
            // Clears any earlier queued message so only one retry is pending.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.sendEmptyMessageDelayed(0, 3000L)
        }
    }

    private fun cancelReconnect() {
        reconnectCount = 0
        mHandler.removeCallbacksAndMessages(null)
    }

    fun disconnect() {
        // The socket reference is kept, so a later init goes through the reconnect path rather
        // than creating a new socket.
        mStatus = Constants.BREAK
        ws?.disconnect()
    }

    fun breakSocket() {
        // Queued retries are removed before closing, and nulling ws makes the next init build a
        // fresh socket.
        mHandler.removeCallbacksAndMessages(null)
        mStatus = Constants.BREAK
        if (ws != null) {
            ws?.disconnect()
            ws = null
            reconnectCount = 0
        }
    }
}
