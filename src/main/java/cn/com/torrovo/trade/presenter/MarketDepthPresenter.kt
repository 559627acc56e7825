/*
 * Builds and sends the trade requests behind a market depth screen for one symbol. It can fetch
 * the account's pending orders, place a pending order at a chosen price, open a market order and
 * close an existing order. Every request is built from the stored account record (token, login,
 * server id) plus fields set on this presenter. That data is serialised as a JSON string nested
 * under a single "data" key and handed to mModel with a BaseObserver. Responses are split by code:
 * "200" updates the view, some fixed codes open specific dialogs, and other codes are logged as
 * failed and toasted.
 */
package cn.com.torrovo.trade.presenter

import android.text.TextUtils

import cn.com.torrovo.R
import cn.com.torrovo.common.base.DealBaseData
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail
import cn.com.torrovo.common.socket.data.MarketDepthData
import cn.com.torrovo.common.socket.data.ShareOrderBean
import cn.com.torrovo.common.socket.data.ShareSymbolData
import cn.com.torrovo.common.socket.data.TradeRecordsData
import cn.com.torrovo.common.utils.ClickUtil
import cn.com.torrovo.common.utils.DealLogUtil
import cn.com.torrovo.common.utils.MathUtils
import cn.com.torrovo.common.utils.SPUtil
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.profile.bean.NewOrderData
import cn.com.torrovo.trade.bean.NewOrderBean

import com.google.gson.Gson
import com.google.gson.JsonObject

import io.reactivex.disposables.Disposable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus

import kotlin.math.pow

/**
 * Per-screen state is kept in mutable public fields that the view writes and the request methods
 * read; none of them is reset between requests.
 */
class MarketDepthPresenter : MarketDepthContract.Presenter() {
    //最大值
    var maxVolume: Double = 0.0

    //最小值
    var minVolume: Double = 0.0
    /**
     * Supplies the close request's order fields, and the ask/bid used to derive take profit and
     * stop loss in tradeOrdersOpen.
     */
    var orderData: ShareOrderBean? = null
    /**
     * Symbol settings: volume limits and step for validation, digits for the point size, and
     * symbol, ask/bid and lasttime for the request bodies.
     */
    var productData: ShareSymbolData? = null
    var dataSize: Int = -1
    /**
     * Symbol whose pending orders are kept; while it is empty, getPendingOrder returns without a
     * request.
     */
    var productName: String = ""

    //最小步长
    var stepVolume: Double = 0.1

    val topDataList: ArrayList<MarketDepthData.Item> = ArrayList<MarketDepthData.Item>()

    val bottomDataList: ArrayList<MarketDepthData.Item> = ArrayList<MarketDepthData.Item>()

    /**
     * Rebuilt on each successful getPendingOrder response and holds only non-null orders whose
     * symbol equals productName.
     */
    val pendingOrderList: ArrayList<ShareOrderBean> = ArrayList<ShareOrderBean>()

    /**
     * Price string for pending orders; tradeOrdersPending rejects it when it parses to zero or
     * less, and it is also the base for the stop loss and take profit offsets.
     */
    var atPriceParam: String = ""
    /**
     * In tradeOrdersOpen, 0 means buy, any other value means sell, and the value is sent as cmd
     * unchanged; in tradeOrdersPending, values 1 to 4 are first mapped to a different cmd.
     */
    var tradeOrderType: Int = 1
    var pendingOrderType: Int = 1

    /**
     * Requests the account's pending orders (type 0) for productName, then filters the response
     * again locally by symbol before storing it.
     */
    override fun getPendingOrder() {
        if (TextUtils.isEmpty(productName)) {
            return
        }
        val userInfo = DbManager.getInstance().userInfo
        val startTimeMillisPendingOrder = System.currentTimeMillis()
        DealLogUtil.getInstance().saveStartDealLog("pending order", startTimeMillisPendingOrder)
        // Null account fields become empty strings, so every key is still written into the JSON.
        val data = HashMap<String?, String?>()
        data.put("serverId", userInfo.serverId?:"")
        data.put("type", "0")
        data.put("symbol", this.productName)
        data.put("login", userInfo.accountCd?:"")
        data.put("token", userInfo.mt4Token?:"")


        val dataJson = JsonObject()
        // The map becomes a JSON string that is nested as the value of "data", giving a body
        // shaped like {"data":"{\"serverId\":...}"}.
        dataJson.addProperty("data", Gson().toJson(data))
        val body: RequestBody =
            dataJson.toString().toRequestBody("application/json".toMediaTypeOrNull())
        mModel?.getPendingOrder(body,
            object : BaseObserver<TradeRecordsData?>() {
                override fun onNext(baseBean: TradeRecordsData?) {
                    mView?.hideNetDialog()
                    if ("200" == baseBean?.code) {
                        // A null obj is treated as an empty list, which leaves pendingOrderList
                        // empty after the clear below.
                        val pendingOrderBeans: MutableList<ShareOrderBean?> = baseBean.obj?:ArrayList()
                        // Clearing before adding keeps orders from an earlier response out of the
                        // list.
                        pendingOrderList.clear()
                        // 处理挂单数据并过滤
                        pendingOrderList.addAll(pendingOrderBeans.filter {
                            it?.symbol == productName
                        }.filterNotNull())
                        // The view is notified only after the list is rebuilt, so it reads the new
                        // contents.
                        mView?.updateMarketDepthPendingOrderData()
                        // The log lists every returned order, not only the filtered ones. Orders
                        // 101 and 102 give "#101,#102,", and the trailing comma is cut below to
                        // "#101,#102".
                        val ids = StringBuilder()
                        for (bean in pendingOrderBeans) {
                            ids.append("#").append(bean?.order).append(",")
                        }

                        // 移除末尾的逗号
                        var idsString = ids.toString()
                        // Keeps substring from running on an empty string when no orders came
                        // back.
                        if (idsString.isNotEmpty()) {
                            idsString = idsString.substring(0, idsString.length - 1)
                        }
                        DealLogUtil.getInstance().saveSuccessDealLog(
                            "order:$idsString", "pending order",
                            startTimeMillisPendingOrder
                        )
                    } else {
                        // Non-200 codes are logged with the same start time, and the server's info
                        // message is toasted (empty text if absent).
                        DealLogUtil.getInstance().saveFailedDealLog(
                            baseBean?.code?:"", "pending order",
                            startTimeMillisPendingOrder
                        )
                        ToastUtils.showToast(baseBean?.info ?: "")
                    }
                }

                // After the base error handling, transport errors are logged under code "-1".
                override fun onError(e: Throwable) {
                    super.onError(e)
                    DealLogUtil.getInstance().saveFailedDealLog(
                        "-1", "pending order",
                        startTimeMillisPendingOrder
                    )
                }

                // Registers the subscription with mRxManager so it is tracked with the presenter's
                // other requests.
                override fun onHandleSubscribe(d: Disposable) {
                    mRxManager?.add(d)
                }
            })
    }

    /**
     * Places a pending order at atPriceParam. Checks run in order and stop at the first failure
     * with a toast: empty volume, zero volume, volume outside productData's min/max or not a
     * multiple of stepvolume, then a price of zero or less.
     */
    override fun tradeOrdersPending(
        volume: String,
        tpPoints: String,
        slPoints: String,
        checkDelay: Int
    ) {

        if (TextUtils.isEmpty(volume)) {
            ToastUtils.showToast(context.resources.getString(R.string.please_enter_correct_volume))
            return
        }

        val currentVolume = StringToNumberUtil.StringToDouble(volume)

        if (currentVolume == 0.0) {
            ToastUtils.showToast(context.resources.getString(R.string.number_error))
            return
        }

        // With minvolume 0.01, maxvolume 100 and stepvolume 0.01, a volume of 0.015 fails the
        // multiple check, while 0.02 passes.
        if (currentVolume > StringToNumberUtil.StringToDouble(productData?.maxvolume) ||
            currentVolume < StringToNumberUtil.StringToDouble(productData?.minvolume) ||
            !MathUtils.isDivideExactly(
                currentVolume,
                StringToNumberUtil.StringToDouble(productData?.stepvolume)
            )
        ) {
            ToastUtils.showToast(context.resources.getString(R.string.number_of_lots_enter))
            return
        }

        if (StringToNumberUtil.StringToDouble(atPriceParam) <= 0) {
            ToastUtils.showToast(context.resources.getString(R.string.price_is_incorrect_enter))
            return
        }


        // Lots are converted to the integer volume unit sent to the server: ×10000 for MT5
        // accounts, ×100 otherwise. Any fraction is dropped by cutting at the '.'; for example,
        // 0.255 lots on a non-MT5 account gives 25.5 and then "25".
        var volumeTemp = MathUtils.mul(volume, if (DbManager.getInstance().userInfo.isMt5 == true) "10000" else "100")
        if (volumeTemp.contains(".")) {
            val volumeTemp1 = volumeTemp.split(".")
            volumeTemp = if (volumeTemp1.isNotEmpty()) {
                volumeTemp1[0]
            } else {
                ""
            }
        }
        val userInfo = DbManager.getInstance().userInfo

        // Maps the screen's order type to the cmd sent to the server. Going by the labels in the
        // success dialog: 1 → 3 (SELL LIMIT), 2 → 4 (BUY STOP), 3 → 5 (SELL STOP), 4 → 2 (BUY
        // LIMIT); anything else becomes 0.
        val cmdType: Int = when (tradeOrderType) {
            1 -> {
                3
            }

            2 -> {
                4
            }

            3 -> {
                5
            }

            4 -> {
                2
            }

            else -> {
                0
            }
        }

        // Taken before the request so each outcome log below gets the same start time; this path
        // writes no start log.
        val startTimeMillisOrdersClose = System.currentTimeMillis()


        val data = JsonObject()
        data.addProperty("token", userInfo.mt4Token?:"")
        data.addProperty("login", userInfo.accountCd?:"")

        data.addProperty("cmd", cmdType)
        data.addProperty("symbol", productData?.symbol?:"")
        data.addProperty("price", atPriceParam)
        data.addProperty("volume", volumeTemp)

        // Size of one price point from the symbol's digits: 2 digits gives 0.01, while 0 or
        // missing digits gives 1.
        val pointStep = 1 / 10.0.pow(productData?.digits?:0)
        // For cmds 3 and 5 the stop loss sits above the price; for the others it sits below. It
        // stays "0" when no points are entered. Example: digits 2, price 1900.00 and 50 points on
        // cmd 3 give 1900.00 + 0.50 = 1900.50.
        var slTemp = "0"
        if (!TextUtils.isEmpty(slPoints)){
            slTemp = if (cmdType == 3 || cmdType == 5){
                MathUtils.add(atPriceParam, MathUtils.mul(pointStep.toString(),slPoints))
            }else{
                MathUtils.sub(atPriceParam, MathUtils.mul(pointStep.toString(),slPoints))
            }
        }
        data.addProperty("sl", slTemp)
        // Take profit mirrors the stop loss: below the price for cmds 3 and 5, above it for the
        // others. For example, 100 points at 1900.00 on cmd 3 gives 1899.00.
        var tpTemp = "0"
        if (!TextUtils.isEmpty(tpPoints)){
            tpTemp = if (cmdType == 3 || cmdType == 5){
                MathUtils.sub(atPriceParam, MathUtils.mul(pointStep.toString(),tpPoints))
            }else{
                MathUtils.add(atPriceParam, MathUtils.mul(pointStep.toString(),tpPoints))
            }
        }
        data.addProperty("tp", tpTemp)
        data.addProperty("maxOffset", 999999999)
        data.addProperty("lasttime", productData?.lasttime?:"")
        data.addProperty("serverId", userInfo.serverId?:"")
        data.addProperty("comment", "")
        data.addProperty("st", VAUSdkUtils.socketDataSt)
        data.addProperty("checkDelay", checkDelay)
        data.addProperty("slPrice", "")
        val dataJson = JsonObject()
        // Same nesting as in getPendingOrder: the inner object goes in as a string under "data".
        dataJson.addProperty("data", data.toString())
        val body: RequestBody =
            dataJson.toString().toRequestBody("application/json".toMediaTypeOrNull())
        mView?.showNetDialog()
        mModel?.tradeOrdersPending(body,
            object : BaseObserver<NewOrderBean?>() {
                override fun onNext(baseBean: NewOrderBean?) {
                    // Codes are checked one by one, and each known failure code logs the failure
                    // and returns. 10100051 toasts the server message, 10500070 opens the
                    // fund-lack dialog and 10500181 opens the check-delay dialog.
                    if (baseBean?.code == "10100051") {
                        DealLogUtil.getInstance().saveFailedDealLog(
                            baseBean.code.toString(),
                            "order",
                            startTimeMillisOrdersClose
                        )
                        ToastUtils.showToast(baseBean.info)
                        return
                    }
                    if (baseBean?.code == "10500070") {
                        DealLogUtil.getInstance().saveFailedDealLog(
                            baseBean.code.toString(),
                            "order",
                            startTimeMillisOrdersClose
                        )
                        mView?.showFundLackDialog()
                        return
                    }
                    if (baseBean?.code == "10500181") {
                        DealLogUtil.getInstance().saveFailedDealLog(
                            baseBean.code.toString(),
                            "order",
                            startTimeMillisOrdersClose
                        )
                        mView?.showCheckDelayDialog()
                        return
                    }
                    mView?.hideNetDialog()
                    // 10500173 shows the server's info text in a hint dialog instead of a toast.
                    if (baseBean?.code == "10500173") {
                        DealLogUtil.getInstance().saveFailedDealLog(
                            baseBean.code.toString(),
                            "order",
                            startTimeMillisOrdersClose
                        )
                        mView?.showHintDataDialog(baseBean.info?:"")
                        return
                    }
                    // On success the pending list is fetched again so the depth view includes the
                    // new order. A confirmation then shows the symbol, the entered lots, the order
                    // type label and the order number.
                    if ("200" == baseBean?.code) {
                        val order = baseBean.obj?.order
                        DealLogUtil.getInstance().saveSuccessDealLog(
                            "order:#$order", "order",
                            startTimeMillisOrdersClose
                        )
                        getPendingOrder()
                        // Turns cmdType into the order type text used in the confirmation dialog.
                        val content = when(cmdType){
                            2 -> "BUY LIMIT"
                            3 -> "SELL LIMIT"
                            4 -> "BUY STOP"
                            5 -> "SELL STOP"
                            6 -> "BUY STOP LIMIT"
                            7 -> "SELL STOP LIMIT"
                            else -> "SELL STOP"
                        }
                        mView?.showDealSuccessDialog("${productData?.symbol} $volume ${context.getString(R.string.lot)} $content ${context.getString(R.string.order_number)} #${order}")

                    } else {
                        // Any other code, including a null response, is logged with its code text,
                        // and the server's info is toasted.
                        DealLogUtil.getInstance().saveFailedDealLog(
                            baseBean?.code.toString(),
                            "order",
                            startTimeMillisOrdersClose
                        )
                        ToastUtils.showToast(if (baseBean != null) baseBean.info else null)
                    }
                }

                // Transport errors are logged under code "-1" and the loading dialog is closed.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    DealLogUtil.getInstance()
                        .saveFailedDealLog("-1", "order", startTimeMillisOrdersClose)
                    mView?.hideNetDialog()
                }

                // Same mRxManager registration as in the other requests.
                override fun onHandleSubscribe(d: Disposable) {
                    mRxManager?.add(d)
                }
            })
    }

    /**
     * Opens a market order for productData's symbol. It returns without feedback when no symbol is
     * set or when ClickUtil.isFastClick() returns false. It then applies the same volume checks as
     * tradeOrdersPending; there is no price check because the price comes from the current quote.
     */
    override fun tradeOrdersOpen(volume: String, tpPoints: String, slPoints: String, checkDelay: Int) {
        if (productData?.symbol.isNullOrEmpty()) {
            return
        }

        if (!ClickUtil.isFastClick()) {
            return
        }

        if (TextUtils.isEmpty(volume)) {
            ToastUtils.showToast(context.resources.getString(R.string.please_enter_correct_volume))
            return
        }

        val currentVolume = StringToNumberUtil.StringToDouble(volume)

        if (currentVolume == 0.0) {
            ToastUtils.showToast(context.resources.getString(R.string.number_error))
            return
        }

        if (currentVolume > StringToNumberUtil.StringToDouble(productData?.maxvolume) ||
            currentVolume < StringToNumberUtil.StringToDouble(productData?.minvolume) ||
            !MathUtils.isDivideExactly(
                currentVolume,
                StringToNumberUtil.StringToDouble(productData?.stepvolume)
            )
        ) {
            ToastUtils.showToast(mView?.ac?.getString(R.string.number_of_lots_enter))
            return
        }

        // The quotes used for the take profit and stop loss offsets come from orderData and
        // default to 0 when it is null, while the price field below reads productData's ask or
        // bid.
        val ask: Float = orderData?.ask ?: 0f
        val bid: Float = orderData?.bid ?: 0f
        val pointStep = 1 / 10.0.pow(productData?.digits?:0)
        var tp = "0"
        var sl = "0"
        // A buy (type 0) offsets from ask, with take profit above and stop loss below; a sell
        // offsets from bid the other way round. Example: digits 2 and ask 1900.00, so 100 take
        // profit points give 1901.00 and 50 stop loss points give 1899.50.
        if (tradeOrderType == 0) {
            if (!TextUtils.isEmpty(tpPoints)) {
                tp = MathUtils.add(ask.toString(), MathUtils.mul(pointStep.toString(), tpPoints))
            }
            if (!TextUtils.isEmpty(slPoints)) {
                sl = MathUtils.sub(ask.toString(), MathUtils.mul(pointStep.toString(), slPoints))
            }
        } else {
            if (!TextUtils.isEmpty(tpPoints)) {
                tp = MathUtils.sub(bid.toString(), MathUtils.mul(pointStep.toString(), tpPoints))
            }
            if (!TextUtils.isEmpty(slPoints)) {
                sl = MathUtils.add(bid.toString(), MathUtils.mul(pointStep.toString(), slPoints))
            }
        }

        // Same lots-to-units conversion and truncation as in tradeOrdersPending.
        var volumeTemp = MathUtils.mul(volume, if (DbManager.getInstance().userInfo.isMt5 == true) "10000" else "100")
        if (volumeTemp.contains(".")) {
            val volumeTemp1 = volumeTemp.split(".")
            volumeTemp = if (volumeTemp1.isNotEmpty()) {
                volumeTemp1[0]
            } else {
                ""
            }
        }

        val userInfo: UserInfoDetail = DbManager.getInstance().userInfo

        val startTimeMillisOrdersClose = System.currentTimeMillis()
        // The start log records direction, symbol, take profit and stop loss, and shows the volume
        // as the unit value divided by 100.
        DealLogUtil.getInstance().saveStartDealLog(
            "open trade:${if (tradeOrderType == 0) "buy" else "sell"}" +
                    "  volume:${MathUtils.div(volumeTemp, "100", 2)}" +
                    "  symbol:${productData?.symbol?:""}  take profit:${if (TextUtils.isEmpty(tp)) "0" else tp}" +
                    "  stop loss:${if (TextUtils.isEmpty(sl)) "0" else sl}", startTimeMillisOrdersClose
        )


        val data = JsonObject()
        data.addProperty("token", userInfo.mt4Token?:"")
        data.addProperty("login", userInfo.accountCd?:"")

        // Unlike the pending path, tradeOrderType is sent unmapped as cmd.
        data.addProperty("cmd", tradeOrderType)
        data.addProperty("symbol", productData?.symbol?:"")
        data.addProperty("price", if (tradeOrderType == 0) productData?.ask.toString() else productData?.bid.toString())
        data.addProperty("volume", volumeTemp)
        data.addProperty("sl", if (TextUtils.isEmpty(sl)) "0" else sl)
        data.addProperty("tp", if (TextUtils.isEmpty(tp)) "0" else tp)
        data.addProperty("maxOffset", 999999999)
        data.addProperty("serverId", userInfo.serverId?:"")
        data.addProperty("lasttime", productData?.lasttime?:"")
        data.addProperty("comment", "")
        data.addProperty("st", VAUSdkUtils.socketDataSt)
        data.addProperty("checkDelay", checkDelay)


        val dataJson = JsonObject()
        dataJson.addProperty("data", data.toString())
        val body: RequestBody =
            dataJson.toString().toRequestBody("application/json".toMediaTypeOrNull())
        mView?.showNetDialog()
        mModel?.tradeOrdersOpen(body,
            object : BaseObserver<NewOrderData?>() {
                override fun onNext(baseBean: NewOrderData?) {
                    // Unlike the pending path, the loading dialog is hidden first, for every
                    // response.
                    mView?.hideNetDialog()
                    // Same failure codes and handling as in tradeOrdersPending, logged under "open
                    // order".
                    if (baseBean?.code == "10100051") {
                        DealLogUtil.getInstance().saveFailedDealLog(
                            baseBean.code.toString(),
                            "open order",
                            startTimeMillisOrdersClose
                        )
                        ToastUtils.showToast(baseBean.info)
                        return
                    }
                    if (baseBean?.code == "10500070") {
                        DealLogUtil.getInstance().saveFailedDealLog(
                            baseBean.code.toString(),
                            "open order",
                            startTimeMillisOrdersClose
                        )
                        mView?.showFundLackDialog()
                        return
                    }
                    if (baseBean?.code == "10500181") {
                        DealLogUtil.getInstance().saveFailedDealLog(
                            baseBean.code.toString(),
                            "open order",
                            startTimeMillisOrdersClose
                        )
                        mView?.showCheckDelayDialog()
                        return
                    }
                    if (baseBean?.code == "10500173") {
                        DealLogUtil.getInstance().saveFailedDealLog(
                            baseBean.code.toString(),
                            "open order",
                            startTimeMillisOrdersClose
                        )
                        mView?.showHintDataDialog(baseBean.info?:"")

                        return
                    }
                    // On success, the "order_change_socket" string is posted on the default
                    // EventBus. The confirmation dialog then shows "Sell Market" for type 1 and
                    // "Buy Market" otherwise.
                    if ("200" == baseBean?.code) {
                        val order = baseBean.obj?.order?:""
                        DealLogUtil.getInstance().saveSuccessDealLog(
                            "order:#$order", "order",
                            startTimeMillisOrdersClose
                        )
                        EventBus.getDefault().post("order_change_socket")
                        val content = if (tradeOrderType == 1) "Sell Market" else "Buy Market"
                        mView?.showDealSuccessDialog("${productData?.symbol} $volume ${context.getString(R.string.lot)} $content ${context.getString(R.string.order_number)} #${order}")

                        // For mt4State "3", the "firstOfDemoOrder" flag is read with default "1"
                        // and set to "0" after the first successful order; later orders find "0"
                        // and skip the write. State "2" does the same with "firstOfLiveOrder".
                        if ("3" == userInfo.mt4State) {
                            if ("1" == SPUtil.getData(
                                    context,
                                    "firstOfDemoOrder",
                                    "1"
                                )
                            ) {
                                SPUtil.saveData(
                                    mView?.ac,
                                    "firstOfDemoOrder",
                                    "0"
                                )
                            }
                        }

                        if ("2" == userInfo.mt4State) {
                            if ("1" == SPUtil.getData(
                                    context,
                                    "firstOfLiveOrder",
                                    "1"
                                )
                            ) {
                                SPUtil.saveData(
                                    mView?.ac,
                                    "firstOfLiveOrder",
                                    "0"
                                )
                            }
                        }

                    } else {
                        // Other codes, including a null response, are logged under "open order"
                        // and the server's info is toasted.
                        DealLogUtil.getInstance().saveFailedDealLog(
                            baseBean?.code.toString(),
                            "open order",
                            startTimeMillisOrdersClose
                        )
                        ToastUtils.showToast(if (baseBean != null) baseBean.info else null)
                    }
                }

                // Errors only close the loading dialog; no failure log is written on this path.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView?.hideNetDialog()
                }

                override fun onHandleSubscribe(d: Disposable) {
                    mRxManager?.add(d)
                }
            })

    }

    /**
     * Closes the order held in orderData, using its order number, volume, symbol, cmd, lasttime
     * and closePrice. No volume or price checks are made, so orderData must be set before the
     * call.
     */
    override fun tradeOrdersClose(checkDelay: Int) {
        mView?.showNetDialog()
        val userInfo: UserInfoDetail = DbManager.getInstance().userInfo

        val data = JsonObject()
        data.addProperty("token", userInfo.mt4Token?:"")
        data.addProperty("login", userInfo.accountCd?:"")

        data.addProperty("order", orderData?.order)

        // orderData's volume gets the same MT5/non-MT5 factor and is cut at the decimal point; for
        // example, 0.5 lots gives "50" on a non-MT5 account.
        var volume: String = MathUtils.mul(orderData?.volume, if (DbManager.getInstance()
                .userInfo.isMt5 == true
        ) "10000" else "100")
        if (volume.contains(".")) {
            volume = volume.split(".")[0]
        }
        data.addProperty("volume", volume)
        data.addProperty("maxOffset", "999999999")
        data.addProperty("symbol", orderData?.symbol)
        data.addProperty("cmd", orderData?.cmd)
        data.addProperty("lasttime", orderData?.lasttime)
        data.addProperty("serverId", userInfo.serverId?:"")
        data.addProperty("price", orderData?.closePrice?:"")
        data.addProperty("st", VAUSdkUtils.socketDataSt)
        data.addProperty("checkDelay", checkDelay)
        // The start time is taken after the body fields are set, and is shared by the start log
        // and every outcome log.
        val startTimeMillisOrdersClose = System.currentTimeMillis()
        DealLogUtil.getInstance().saveStartDealLog(
            "close order:${orderData?.order}" +
                    "  volume:${MathUtils.div(volume, "100", 2)}", startTimeMillisOrdersClose
        )
        val dataJson = JsonObject()
        dataJson.addProperty("data", data.toString())

        val body: RequestBody =
            dataJson.toString().toRequestBody("application/json".toMediaTypeOrNull())

        mModel?.tradeOrdersClose(body,
            object : BaseObserver<DealBaseData?>() {
                override fun onNext(baseBean: DealBaseData?) {
                    mView?.hideNetDialog()
                    // Codes 10100051, 1011, 1012 and 1013 all toast the server message. These
                    // failure logs pass the order text first, then the code, then "close".
                    if (baseBean?.code == "10100051" || baseBean?.code == "1011" ||
                        baseBean?.code == "1012" ||
                        baseBean?.code == "1013"
                    ) {
                        DealLogUtil.getInstance().saveFailedDealLog(
                            "close order:#${orderData?.order}", baseBean.code.toString(),
                            "close", startTimeMillisOrdersClose
                        )
                        ToastUtils.showToast(baseBean.info)
                    } else if (baseBean?.code == "10500181") {
                        DealLogUtil.getInstance().saveFailedDealLog(
                            "close order:#${orderData?.order}", baseBean.code.toString(),
                            "close", startTimeMillisOrdersClose
                        )
                        mView?.showCheckDelayDialog()
                    } else if (baseBean?.code == "10500173") {
                        DealLogUtil.getInstance().saveFailedDealLog(
                            "close order:#${orderData?.order}", baseBean.code.toString(),
                            "close", startTimeMillisOrdersClose
                        )
                        mView?.showHintDataDialog(baseBean.info?:"")

                    }  else if ("200" == baseBean?.code) {
                        DealLogUtil.getInstance().saveSuccessDealLog(
                            "close order:#${orderData?.order}", "close",
                            startTimeMillisOrdersClose
                        )

                        // On success the view removes the closed order.
                        mView?.deletePastOrder()
                    } else {
                        DealLogUtil.getInstance().saveFailedDealLog(
                            "close order:#${orderData?.order}", baseBean?.code.toString(),
                            "close", startTimeMillisOrdersClose
                        )
                        ToastUtils.showToast(if (baseBean != null) baseBean.info else null)
                    }
                }

                // Errors only hide the loading dialog, without a failure log.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView?.hideNetDialog()
                }

                override fun onHandleSubscribe(d: Disposable) {
                    mRxManager?.add(d)
                }
            })
    }

}
