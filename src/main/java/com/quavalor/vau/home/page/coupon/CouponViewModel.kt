/*
 * Loads the user's coupons for one of three tabs and publishes the result as list UI state, and
 * also activates, releases and reorders coupons and reports analytics. getCouponList builds the
 * shared session parameters and picks one of two list endpoints from type. Both list paths map the
 * response into an error, empty or success state on uiListLiveData. Release and priority updates
 * reload the current tab through getCouponList on success, while activation emits an event
 * instead. type and isFirst are shared state that the caller sets before calling.
 */
package com.quavalor.vau.home.page.coupon

import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.CouponManagerData
import com.quavalor.vau.business.account.bean.CouponPriorityData
import com.quavalor.vau.business.account.bean.DepositCouponDetail
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.AnalyticsReporter
import unnamed.ListUiState
import unnamed.ToastUtil
import unnamed.UserSession
import unnamed.apiService
import unnamed.requestNetDefaults

class CouponViewModel : BaseViewModel() {
    val uiListLiveData by lazy { MutableLiveData<ListUiState<Collection<Any>>>() }

    /**
     * Tab selector: 1 is used, 2 is expired, and any other value loads the unused list;
     * sensorsTrack also reads it for the tab name.
     */
    var type: Int = 0
    /**
     * While true, sensorsTrack reports nothing; no code in this class clears it, so the caller
     * must set it to false.
     */
    var isFirst = true

    fun getCouponList() {
        val paramMap = hashMapOf<String, Any>()
        paramMap["userToken"] = UserSession.userToken
        paramMap["mt4AccountId"] = UserSession.mt4AccountId
        paramMap["currency"] = UserSession.currency
        // Example: type 2 sends queryType 2 to the used/expired endpoint, while type 0 or 5 sends
        // an empty queryType to the available-list endpoint.
        when (type) {
            1 -> {
                //已使用
                paramMap["queryType"] = type
                userCouponUsedOrOut(paramMap)
            }

            2 -> {
                //已失效
                paramMap["queryType"] = type
                userCouponUsedOrOut(paramMap)
            }

            else -> {
                //未使用
                paramMap["queryType"] = ""
                userCouponList(paramMap)
            }
        }
    }

    fun sensorsButtonTrack(buttonName: String) {
        var entry = "CouponMainPage"
        val jsonObject = JSONObject()
        jsonObject.put("button_name", buttonName)
        jsonObject.put("redeem_entry_page", entry)
        AnalyticsReporter.trackWithProperties(
            "CouponPageButton_Click", jsonObject
        )
    }


    fun sensorsTrack(isCouponAvailable: Boolean) {
        if (isFirst) {
            return
        }
        val jsonObject = JSONObject()
        var tabTitle = when (type) {
            0 -> {
                "Active"
            }
            1 -> {
                "Used"
            }
            2 -> {
                "Expired"
            }
            else -> {
                ""
            }
        }
        jsonObject.put("tab_name", tabTitle)
        jsonObject.put(
            "is_coupon_available", if (isCouponAvailable && type == 0) {
                1
            } else {
                0
            }
        )
        AnalyticsReporter.trackWithProperties(
            "CouponMainPage_View", jsonObject
        )
    }


    /**
     * 激活优惠券
     */
    fun userCouponActivateCoupon(currentCoupon: DepositCouponDetail) {
        // Does not reload the list; it sends the coupon type paired with the response so the
        // observer of EVENT_COUPON_ACTIVATE decides what follows. Null ids are sent as empty
        // strings.
        requestNetDefaults<Any>(request = {
            val paramMap = hashMapOf<String, Any>()
            paramMap["userToken"] = UserSession.userToken
            paramMap["couponId"] = currentCoupon.couponId ?: ""
            paramMap["userCouponId"] = currentCoupon.userCouponId ?: ""
            paramMap["couponSource"] = currentCoupon.couponSource ?: ""
            apiService.activateCoupon(paramMap)
        }, success = {
            sendEvent(DataEvent(EVENT_COUPON_ACTIVATE, currentCoupon.couponType to it))
        }, showLoading = true)
    }


    /**
     * 获取可用优惠券列表
     */
    fun userCouponList(paramMap: HashMap<String, Any>) {
        // Mutates the caller's map, adding fixed filters (couponStatus "1", empty payType) and
        // re-reading currency from the session.
        requestNetDefaults<CouponManagerData>(request = {
            paramMap["payType"] = ""
            paramMap["couponStatus"] = "1"
            paramMap["currency"] = UserSession.currency
            apiService.getCouponList(paramMap)
        }, success = {
            if (it.isSuccess().not()) {
                // A failed response shows the server message and also sets ErrorState, so the list
                // leaves its loading state.
                ToastUtil.show(it.message())
                // An absent or empty obj becomes Empty, so SuccessState only ever carries a
                // non-empty collection.
                uiListLiveData.value = ListUiState.ErrorState(it.message())
                return@requestNetDefaults
            }
            uiListLiveData.value =
                if (it.data?.obj.isNullOrEmpty()) ListUiState.Empty else ListUiState.SuccessState(
                    it.data?.obj
                )
        })
    }

    /**
     * 释放优惠券
     */
    fun userCouponReleaseCoupon(couponDataBean: DepositCouponDetail) {
        // Its success callback does not check isSuccess; it shows the server message and reloads
        // whichever tab type currently selects.
        requestNetDefaults<Any>(request = {
            val paramMap = hashMapOf<String, Any>()
            paramMap["userToken"] = UserSession.userToken
            paramMap["couponId"] = couponDataBean.couponId ?: ""
            paramMap["userCouponId"] = couponDataBean.userCouponId ?: ""
            paramMap["couponType"] = couponDataBean.couponType ?: ""
            apiService.releaseCoupon(paramMap)
        }, success = {
            ToastUtil.show(it.message())
            getCouponList()
        })
    }

    /**
     * 更新优惠券解锁顺序
     */
    fun userCouponUpdateUnlockPriority(coupons: MutableList<CouponPriorityData>) {
        // Sent as a JSON body shaped {"coupons": [...]} instead of a parameter map, keeping the
        // list order the caller gives.
        requestNetDefaults<Any>(request = {
            val paramMap = hashMapOf<String, Any>()
            paramMap["coupons"] = coupons
            val body = GsonUtil.toJson(paramMap).toRequestBody("application/json".toMediaType())
            apiService.updateCouponUnlockPriority(body)
        }, success = {
            if (it.isSuccess().not()) {
                // On failure only the message is shown and the list is not reloaded.
                ToastUtil.show(it.message())
                return@requestNetDefaults
            }
            ToastUtil.show(getString(R.string.the_coupon_statistical_been_adjusted))
            getCouponList()
        }, showLoading = true)

    }


    /**
     * 获取已使用和已失效优惠券列表
     */
    fun userCouponUsedOrOut(paramMap: HashMap<String, Any>) {
        // start is fixed at "0", so only the first page is requested; queryType must already be
        // set by getCouponList.
        requestNetDefaults<CouponManagerData>(request = {
            paramMap["start"] = "0"
            apiService.getUsedOrExpiredCoupons(paramMap)
        }, success = {
            if (it.isSuccess().not()) {
                ToastUtil.show(it.message())
                uiListLiveData.value = ListUiState.ErrorState(it.message())
                return@requestNetDefaults
            }
            uiListLiveData.value =
                if (it.data?.obj.isNullOrEmpty()) ListUiState.Empty else ListUiState.SuccessState(
                    it.data?.obj
                )
        })
    }

    companion object {
        /**
         * Key carried by the activation DataEvent; observers match on this string.
         */
        const val EVENT_COUPON_ACTIVATE = "EVENT_COUPON_ACTIVATE"
    }
}
