/*
 * Sends a take-profit and stop-loss change for one open order to the trading server, then shows
 * the outcome. setTakeprofitStoploss reads the account from DbManager and builds a JSON payload
 * from orderData. It wraps that payload as a string under a "data" key, logs the start through
 * DealLogUtil, and posts it. The response code picks success, a hint dialog, a new login, or a
 * toast. On the login code it calls mt4Login, which stores a fresh mt4Token and then shows the
 * original error text. orderData must be set before the call.
 */
package cn.com.torrovo.trade.presenter

import android.text.TextUtils
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DealBaseData
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.socket.data.ShareOrderBean
import cn.com.torrovo.common.socket.data.ShareSymbolData
import cn.com.torrovo.common.utils.DealLogUtil
import cn.com.torrovo.common.utils.MathUtils
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.page.user.mt4Login.SetTakeprofitStoplossContract
import cn.com.torrovo.page.user.mt4Login.bean.BindMT4Bean
import com.google.gson.JsonObject
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus

class SetTakeprofitStoplossPresenter : SetTakeprofitStoplossContract.Presenter() {

    var productData: ShareSymbolData? = null
    /**
     * If this is null, or its order number is null, setTakeprofitStoploss returns without sending
     * anything.
     */
    var orderData: ShareOrderBean? = null

    override fun setTakeprofitStoploss(tp: String, sl: String) {
        if (orderData == null || orderData?.order == null) {
            return
        }
        val userInfoDetail = DbManager.getInstance().userInfo

        val data = JsonObject()
        data.addProperty("login", userInfoDetail.accountCd)
        data.addProperty("price", orderData?.openPrice)
        // An empty stop-loss or take-profit is sent as "0"; the log text below makes the same
        // substitution.
        data.addProperty("sl", if (TextUtils.isEmpty(sl)) "0" else sl)
        data.addProperty("tp", if (TextUtils.isEmpty(tp)) "0" else tp)
        data.addProperty("order", orderData?.order)
        data.addProperty("token", userInfoDetail.mt4Token)
        data.addProperty("cmd", orderData?.cmd)
        data.addProperty("symbol", orderData?.symbol)
        // Converts the lot volume into a whole unit count. It multiplies by 10000 when isMt5 is
        // true and by 100 otherwise, so a null isMt5 counts as not MT5. For example, 0.15 lots on
        // a non-MT5 account gives 15. Any fractional part is cut off rather than rounded, so 15.5
        // becomes 15.
        var volume =
            MathUtils.mul(orderData?.volume, if (DbManager.getInstance().userInfo.isMt5 == true) "10000" else "100")
        if (volume.contains(".")) {
            val split = volume.split(".")
            volume = split[0]
        }
        data.addProperty("volume", volume)
        data.addProperty("serverId", userInfoDetail.serverId)

        // The same start time goes to the start log and to every success or failure log of this
        // request.
        val dealStartTime = System.currentTimeMillis()
        DealLogUtil.getInstance().saveStartDealLog(
            "modify order:#" + orderData?.order +
                    "  take profit:" + (if (TextUtils.isEmpty(tp)) "0" else tp) +
                    "  stop loss:" + (if (TextUtils.isEmpty(sl)) "0" else sl),
            "modify", dealStartTime
        )

        // The payload travels as a JSON string inside a "data" field, not as a nested object.
        val json = JsonObject()
        json.addProperty("data", data.toString())
        val body =
            json.toString().toRequestBody("application/json".toMediaTypeOrNull())

        // The loading dialog is hidden in every response branch except "10100051"; there,
        // mt4Login's onNext or onError hides it.
        mView?.showNetDialog()
        mModel.setTakeprofitStoploss(body, object : BaseObserver<DealBaseData>() {
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(baseBean: DealBaseData) {
                when (baseBean.code) {
                    "200" -> {
                        DealLogUtil.getInstance()
                            .saveSuccessDealLog("modify order:#" + orderData?.order, "modify", dealStartTime)
                        mView?.hideNetDialog()
                        val title = context.getString(R.string.order_modified_successfully)
                        val contentSb = StringBuilder()
                        // Success text lists the symbol, volume in lots, direction and order
                        // number. cmd "1" is labelled as a sell; any other value is labelled as a
                        // buy.
                        contentSb.append(orderData?.symbol).append(" ")
                            .append(orderData?.volume).append(" ")
                            .append(context.getString(R.string.lot)).append("\n")
                            .append(if (orderData?.cmd == "1") "Sell market" else "buymarket")
                            .append("\n")
                            .append(context.getString(R.string.order_number)).append(" #")
                            .append(orderData?.order)

                        mView?.showDealSuccessDialog(title, contentSb.toString())
                        // Posts a plain string event on the default EventBus, so subscribers to
                        // String events learn that an order changed.
                        EventBus.getDefault().post("order_change_socket")
                    }
                    "10500173" -> {
                        mView?.hideNetDialog()
                        DealLogUtil.getInstance().saveFailedDealLog(
                            "modify order:#" + orderData?.order,
                            "${baseBean.code}", "modify", dealStartTime
                        )
                        mView?.showHintDataDialog(baseBean.info ?: "")
                    }
                    "10100051" -> {
                        DealLogUtil.getInstance().saveFailedDealLog(
                            "modify order:#" + orderData?.order,
                            "${baseBean.code}", "modify", dealStartTime
                        )
                        mt4Login(baseBean.info)
                    }
                    else -> {
                        DealLogUtil.getInstance().saveFailedDealLog(
                            "modify order:#" + orderData?.order,
                            "${baseBean.code}", "modify", dealStartTime
                        )
                        mView?.hideNetDialog()
                        ToastUtils.showToast(baseBean.info)
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Requests that end in onError are logged with the code "-1".
                DealLogUtil.getInstance().saveFailedDealLog(
                    "modify order:#" + orderData?.order,
                    "-1", "modify", dealStartTime
                )
                mView?.hideNetDialog()
            }
        })
    }

    /**
     * Logs in to the trading server again using the stored account, server id, login token and
     * password. On code "200" it saves the returned token as mt4Token in the user table, so later
     * requests carry it, and then shows errorInfo as a toast. Code "10100027" shows the GuiDang
     * dialog instead. Any other code, or an error, also shows errorInfo as a toast.
     */
    override fun mt4Login(errorInfo: String?) {
        val userInfoDetail = DbManager.getInstance().userInfo
        // 请求登录交易服务器接口

        val data = JsonObject()
        data.addProperty("login", userInfoDetail.accountCd)
        data.addProperty("serverId", userInfoDetail.serverId)
        data.addProperty("token", userInfoDetail.loginToken)
        // accountType is mt4State minus one; for example, a stored state of 2 sends 1.
        data.addProperty("accountType", userInfoDetail.mt4State.toInt() - 1)
        data.addProperty("password", userInfoDetail.mt4PWD)

        val json = JsonObject()
        json.addProperty("data", data.toString())
        val body =
            json.toString().toRequestBody("application/json".toMediaTypeOrNull())

        mModel.bindMT4Login(body, object : BaseObserver<BindMT4Bean>() {
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(mt4Bean: BindMT4Bean) {
                mView?.hideNetDialog()
                if (mt4Bean.code == "200") {
                    // If obj or its token is null, null is written to mt4Token and saved.
                    var token = mt4Bean.obj?.token
                    val userInfo = DbManager.getInstance().userInfo
                    userInfo.mt4Token = token
                    DbManager.getInstance().dao.userInfoDetailDao.update(userInfo)
                    ToastUtils.showToast(errorInfo)
                } else if(mt4Bean.code == "10100027"){
                    mView?.showGuiDangDialog()
                } else {
                    ToastUtils.showToast(errorInfo)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideNetDialog()
                ToastUtils.showToast(errorInfo)
            }
        })
    }


}
