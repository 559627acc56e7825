/*
 * Backs a coupon page: it fetches invite coupons, confirms an invitation, loads the account type,
 * redeems an exchange code and reports redeem clicks and results to analytics. Each network call
 * goes through requestNetDefaults with a request lambda and a result lambda. Failures usually show
 * a toast, and successes reach the page as DataEvents keyed by the companion constants. The
 * account type from queryStAccountType is cached in accountTypeObj, which the page can read or
 * overwrite. showDragBtnLiveData holds whether a drag button is visible and starts as false.
 */
package com.quavalor.vau.home.page.coupon

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.CouponExchangeData
import com.quavalor.vau.business.account.bean.CouponOutDateData
import com.quavalor.vau.business.account.bean.CouponOutDateObj
import com.quavalor.vau.business.account.bean.DepositCouponDetail
import com.quavalor.vau.business.account.bean.MT4AccountTypeObj
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.ApiClient5
import unnamed.SensorsTracker
import unnamed.ToastHelper
import unnamed.UserSession
import androidx.lifecycle.MutableLiveData
import unnamed.requestNetDefaults

class CouponManagerViewModel : BaseViewModel() {

    companion object {
        const val EVENT_RESUME_REFRESH: String = "EVENT_RESUME_REFRESH"
        const val EVENT_INVITE_COUPON: String = "EVENT_INVITE_COUPON"
        /**
         * Sent by queryStAccountType only when a coupon was passed in, and it hands that same
         * coupon back to the page.
         */
        const val EVENT_GET_ACCOUNTTYPEDATA_SUCCESS: String =
            "EVENT_GET_ACCOUNTTYPEDATA_SUCCESS"
        const val EVENT_USERCOUPON_EXCHANGE_SUCCESS: String =
            "EVENT_USERCOUPON_EXCHANGE_SUCCESS"
    }

    /**
     * Set on each successful queryStAccountType. It stays null until then, or when the response
     * data is null.
     */
    private var accountTypeObj: MT4AccountTypeObj? = null

    fun getAccountTypeObj(): MT4AccountTypeObj? {
        return accountTypeObj
    }

    fun setAccountTypeObj(accountTypeObj: MT4AccountTypeObj?) {
        this.accountTypeObj = accountTypeObj
    }

    /**
     * 邀请优惠券
     */
    fun inviteCoupon() {
        requestNetDefaults<CouponOutDateData?>({
            ApiClient5.getApiService().getInviteCoupons(UserSession.getUserId())
        }, {
            if (!it.isSuccess()) {
                ToastHelper.show(it.message())
            } else {
                val details = (it.data as CouponOutDateData?)
                // A null or empty list skips the search, so no event is sent.
                if (details?.obj != null && (details.obj?.size ?: 0) > 0) {
                    // 优先取 type=1，否则取 type=0
                    var couponDetail: CouponOutDateObj? = null
                    // Two passes give type 1 priority over position. For types [0, 2, 1] the entry
                    // with type 1 wins. For [2, 0, 0] the first type 0 entry wins. For [2, 3]
                    // nothing matches.
                    for (info in details.obj!!) {
                        if (info.type == 1) {
                            couponDetail = info
                            break
                        }
                    }
                    if (couponDetail == null) {
                        for (info in details.obj!!) {
                            if (info.type == 0) {
                                couponDetail = info
                                break
                            }
                        }
                    }
                    // Null here means no entry had type 1 or 0, so the page receives nothing.
                    if (couponDetail != null) {
                        sendEvent<Any?>(
                            DataEvent(EVENT_INVITE_COUPON, couponDetail)
                        )
                    }
                }
            }
        })
    }

    /**
     * 被邀请人确认邀请
     */
    fun inviteCouponAgree(type: Int) {
        requestNetDefaults<Any?>({
            ApiClient5.getApiService().agreeInviteCoupon(hashMapOf<String?, Any?>(
                "userId" to UserSession.getUserId(),
                "type" to type
            ))
        }, {
            // Success sends no event and changes no state, so the caller only learns of failures
            // through the toast.
            if (!it.isSuccess()) {
                ToastHelper.show(it.message())
            }
        })
    }

    /**
     * 查询账户类型
     * @param coupon 不为空时，查询成功后发送 EVENT_GET_ACCOUNTTYPEDATA_SUCCESS 事件
     * @param isShowToast 失败时是否提示,默认false
     * @param isShowDialog 是否显示对话框,默认false
     */
    fun queryStAccountType(
        coupon: DepositCouponDetail? = null,
        isShowToast: Boolean = false,
        isShowDialog: Boolean = false,
    ) {
        // Only the token is sent. It is serialized to a JSON request body, unlike the map-based
        // calls elsewhere in this class.
        val mapParams = HashMap<String?, Any?>(8)
        mapParams["token"] = UserSession.getUserToken()
        requestNetDefaults<MT4AccountTypeObj?>({
            ApiClient5.getAppApiService()
                .getMt4AccountApplyType(
                    GsonUtil.toJson(mapParams).toRequestBody("application/json".toMediaType())
                )
        }, {
            if (!it.isSuccess()) {
                // Failures stay silent unless the caller asked for a toast.
                if (isShowToast) ToastHelper.show(it.message())
            } else {
                // The value is cached even when no coupon was given, so a later getAccountTypeObj
                // returns the fresh value.
                accountTypeObj = it.data as MT4AccountTypeObj?
                if (coupon != null) {
                    sendEvent<Any?>(
                        DataEvent(EVENT_GET_ACCOUNTTYPEDATA_SUCCESS, coupon)
                    )
                }
            }
        }, showDialog = isShowDialog)
    }


    /**
     * 神策数据统计
     */
    fun sensorsTrack() {
        val properties = JSONObject()
        properties.put("redeem_entry_page", "CouponMainPage")
        SensorsTracker.trackWithProperties("CouponPageRedeemButton_Click", properties)
    }

    fun sensorsTrackIsSuccess(isSuccess: Boolean, failReason: String = "") {
        val properties = JSONObject()
        properties.put("redeem_entry_page", "CouponMainPage")
        properties.put("fail_reason", failReason)
        // The outcome is encoded as 1 or 0. failReason is empty on success.
        properties.put("is_success", if (isSuccess) 1 else 0)
        SensorsTracker.trackWithProperties("CouponPageRedeemButton_Result", properties)
    }

    val showDragBtnLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(false)

    fun showDragBtn(show: Boolean) {
        // setValue follows LiveData's rule that it runs on the main thread.
        showDragBtnLiveData.setValue(show)
    }


    fun usercouponExchange(exchangeCode: CharSequence) {
        requestNetDefaults<CouponExchangeData?>({
            // The map is built inside the request lambda, so the token, account id and currency
            // are read from the session when the request runs.
            val reqParams: MutableMap<String?, Any?> =
                HashMap<String?, Any?>()
            reqParams["userToken"] = UserSession.getUserToken()
            reqParams["mt4AccountId"] = UserSession.getMt4AccountId()
            reqParams["currency"] = UserSession.getCurrency()
            reqParams["exchangeCode"] = exchangeCode
            ApiClient5.getApiService().exchangeCoupon(reqParams)
        }, {
            if (!it.isSuccess()) {
                ToastHelper.show(it.message())
                // The server message is both shown to the user and recorded as the fail reason.
                sensorsTrackIsSuccess(false, it.message())
            } else {
                // The event carries no payload. The page only learns that the redemption
                // succeeded.
                sendEvent<Any?>(
                    DataEvent(EVENT_USERCOUPON_EXCHANGE_SUCCESS)
                )
                sensorsTrackIsSuccess(true)
            }
        }, showDialog = true)
    }
}
