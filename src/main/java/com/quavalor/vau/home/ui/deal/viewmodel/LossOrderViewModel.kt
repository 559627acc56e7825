/*
 * Loads the user's trading accounts, fetches the current account's loss-making orders, and redeems
 * a loss coupon against one chosen order. Each request starts when a private MutableLiveData
 * parameter is set. A switchMap turns that value into a coroutine liveData block, which calls the
 * service and emits Result.success or Result.failure. The blocks run only while the public
 * LiveData are observed. Run initData before onRefreshLossOrders so the account and server id are
 * filled in. Set couponBean before refreshing or using a coupon, or its fields are sent as empty
 * strings.
 */
package com.quavalor.vau.home.ui.deal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.DepositCouponDetail
import com.quavalor.vau.business.account.bean.UserAccountData
import com.quavalor.vau.business.trade.bean.LossOrdersBean
import com.quavalor.vau.common.model.BaseBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.Logger
import unnamed.UserSession
import unnamed.apiService
import unnamed.tradeService

class LossOrderViewModel : BaseViewModel() {

    var accountList = arrayListOf<UserAccountData.Account>()
    var currentSelect = 0
    var currentAccount = ""
    var currentAccountName = ""
    var currentAccountServiceId = ""
    /**
     * Read once, when the ViewModel is built, and later sent as the coupon's currency.
     */
    var currentCurrency: String = UserSession.currency()

    //损失订单
    var dataList = arrayListOf<LossOrdersBean.Obj>()

    /**
     * Supplies the receive time for the order query and both ids for coupon redemption.
     */
    var couponBean: DepositCouponDetail? = null

    //社交跟单列表多账户信息文本
    var socialTradingAccountText: String = ""

    private var accountsParamLiveData = MutableLiveData<String>()

    private var requestBodyParamLiveData = MutableLiveData<RequestBody>()

    private var userCouponParamLiveData = MutableLiveData<HashMap<String, Any>>()


    /**
     * 查询账户列表
     */
    val accountsLiveData: LiveData<Result<UserAccountData>> = accountsParamLiveData.switchMap { userId ->
        liveData {
            // Failures become Result.failure; unlike the two calls below, this one is not logged.
            try {
                val accountsResult = apiService().getUserAccount(userId)
                emit(Result.success(accountsResult))
            } catch (e: Exception) {
                emit(Result.failure(e))
            }
        }
    }

    /**
     * 查询亏损订单
     */
    val lossOrdersLiveData: LiveData<Result<LossOrdersBean>> = requestBodyParamLiveData.switchMap {
        liveData {
            try {
                val accountsResult = tradeService().listLossOrders(it)
                emit(Result.success(accountsResult))
            } catch (e: Exception) {
                Logger.logThrowable(e)
                emit(Result.failure(e))

            }
        }
    }

    /**
     * 使用亏损券
     */
    val userCouponLiveData: LiveData<Result<BaseBean>> = userCouponParamLiveData.switchMap {
        liveData {
            try {
                emit(Result.success(apiService().useLossCoupon(it)))
            } catch (e: Exception) {
                Logger.logThrowable(e)
                emit(Result.failure(e))

            }
        }
    }

    fun initAccountList() {
        accountsParamLiveData.value = UserSession.userId()
    }

    fun initData() {
        currentAccount = UserSession.account()
        // The login is always copied, but the name and server id are only filled when logged in;
        // otherwise the order query sends an empty serverId.
        if (UserSession.session.isLoggedIn()) {
            currentAccountName = UserSession.account()
            currentAccountServiceId = UserSession.serviceId()
        }
    }

    /**
     * 查询亏损订单，按盈利升序排列
     */
    fun onRefreshLossOrders() {
        // Only the server, login, token and coupon receive time vary; the filter and sort fields
        // are fixed.
        val json = JsonObject()
        json.addProperty("serverId", currentAccountServiceId)
        json.addProperty("login", currentAccount)
        json.addProperty("token", UserSession.token())
        json.addProperty("orderType", "1")
        json.addProperty("profitType", "2")
        json.addProperty("excludeType", "1")
        json.addProperty("sortBy", "profit")
        json.addProperty("sortDire", "asc")
        json.addProperty("couponReceivedDate", couponBean?.receiveTime ?: "")

        val encodeObj = JsonObject()
        // The inner object is serialized to a string and nested, so the body reads
        // {"data":"{\"serverId\":...}"}.
        encodeObj.addProperty("data", json.toString())
        val body: RequestBody = encodeObj.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        // Assigning .value must happen on the main thread; each assignment triggers a fresh query.
        requestBodyParamLiveData.value = body
    }

    fun useLossCoupon(orderNo: String?, orderPnl: String?) {
        // Null arguments and a missing coupon are sent as empty strings rather than left out.
        val json = HashMap<String, Any>()
        json["userToken"] = UserSession.token()
        json["couponId"] = couponBean?.couponId ?: ""
        json["userCouponId"] = couponBean?.userCouponId ?: ""
        json["orderNo"] = orderNo ?: ""
        json["mt4AccountId"] = currentAccount
        json["currency"] = currentCurrency
        json["lossAmount"] = orderPnl ?: ""
        userCouponParamLiveData.value = json
    }

}
