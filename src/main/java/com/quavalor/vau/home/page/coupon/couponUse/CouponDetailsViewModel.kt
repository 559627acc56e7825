/*
 * Drives the coupon-use screen: it loads the accounts a coupon can go to, asks the server what the
 * coupon is worth in the chosen account's currency, submits the coupon, and sends analytics. The
 * three request methods run through requestNetDefaults with a loading indicator and report back to
 * the view only through sendEvent, keyed by the companion's event names. They share the mutable
 * current account, currency and coupon fields, which the caller or the account-list response must
 * fill before the conversion or submit calls, or blank ids are sent.
 */
package com.quavalor.vau.home.page.coupon.couponUse

import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.DepositCouponDetail
import org.json.JSONObject
import unnamed.ApiClient5
import unnamed.SensorsTracker
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.ifNull
import unnamed.requestNetDefaults

@StabilityInferred(parameters = 0)
class CouponDetailsViewModel : BaseViewModel() {

    companion object {

        /**
         * Event keys the view listens for: the account list event carries the filtered account
         * list, the money event carries the amount string, and the finish event has no payload.
         */
        const val EVENT_ACCOUNT_LIST = "EVENT_ACCOUNT_LIST"
        const val EVENT_COUPON_MONEY = "EVENT_COUPON_MONEY"
        const val EVENT_COUPON_FINISH = "EVENT_COUPON_FINISH"

    }




    /**
     * Starts from the session's account and currency; the account-list response may replace these
     * for demo or virtual users.
     */
    var currentAccount: String? = UserSession.accountId()
    var currentAccountName: String? = null
    var currentCurrency: String = UserSession.currencyType()
    /**
     * Left null until the caller sets it; while null the requests send empty coupon ids and
     * sensorsTrack records nothing.
     */
    var currentCoupon: DepositCouponDetail? = null

    /**
     * Fetches transfer accounts, keeps the eligible ones, syncs the current account fields and
     * publishes the list; a failed response only shows its message.
     */
    fun crmMemberMt4AccountIdList() {
        requestNetDefaults({
            ApiClient5.accountApi().getCouponTransferAccounts()
        }, { response ->
            if (!response.isSuccess()) {
                ToastHelper.show(response.message())
                return@requestNetDefaults
            }

            response.data?.let {
                it.fromMT4AccountList?.let { accounts ->
                    val targetList = accounts.filter {
                        // Only accounts whose type is "1" or "5" are offered.
                        it.mt4AccountType == "1" || it.mt4AccountType == "5"
                    }.toMutableList()

                    // Demo and virtual users are switched to the first eligible account; with an
                    // empty list the account and name become null.
                    if (UserSession.isDemoAccount() || UserSession.isVirtualAccount()) {
                        // Fall back to the first eligible account
                        val firstAccount = targetList.firstOrNull()
                        currentAccount = firstAccount?.code
                        currentCurrency = firstAccount?.currency.ifNull()
                        currentAccountName = firstAccount?.name
                    } else {
                        // Other users keep their current account, and only its display name is
                        // looked up; with no match the name keeps its previous value.
                        for (accountInfo in targetList) {
                            if (accountInfo.code == currentAccount) {
                                currentAccountName = accountInfo.name
                                break
                            }
                        }
                    }
                    // Sent even when the filtered list is empty, but not when the response data or
                    // account list is null.
                    sendEvent(DataEvent(EVENT_ACCOUNT_LIST, targetList))
                }
            }

        }, showLoading = true)
    }

    fun currencyTransform() {
        requestNetDefaults({
            val map = HashMap<String, Any>()
            map.put("token", UserSession.token())
            // Falls back to the session account, unlike inviteWithdraw, which sends an empty
            // login.
            map.put("login", currentAccount ?: UserSession.accountId())
            map.put("currency", currentCurrency)
            map.put("couponId", currentCoupon?.couponId ?: "")
            map.put("userCouponId", currentCoupon?.userCouponId ?: "")

            ApiClient5.commonApi().transformCurrency(map)
        }, { response ->
            if (!response.isSuccess()) {
                // Failures return silently, with no toast and no event.
                return@requestNetDefaults
            }
            // A missing amount is reported as "0".
            val bonusAmount = response.data?.obj?.money ?: "0"
            sendEvent(DataEvent(EVENT_COUPON_MONEY, (bonusAmount)))

        }, showLoading = true)
    }

    fun inviteWithdraw() {
        requestNetDefaults({
            val map = HashMap<String, Any>()
            map.put("token", UserSession.token())
            map.put("login", currentAccount ?: "")
            map.put("currency", currentCurrency)
            map.put("money", currentCoupon?.amount ?: "")
            map.put("serverId", "")
            map.put("couponId", currentCoupon?.couponId ?: "")
            map.put("userCouponId", currentCoupon?.userCouponId ?: "")
            map.put("version", "2")
            ApiClient5.commonApi().withdrawInvite(map)
        }, { response ->
            if (!response.isSuccess()) {
                ToastHelper.show(response.message())
                return@requestNetDefaults
            }
            sendEvent(DataEvent(EVENT_COUPON_FINISH))
        }, showLoading = true)
    }

    fun sensorsTrack(point: String) {
        // Without a selected coupon nothing is tracked.
        val coupon = currentCoupon ?: return
        val properties = JSONObject()
        properties.put("coupon_end_time", coupon.etime)
        properties.put("coupon_id", coupon.couponId)
        properties.put("coupon_name", coupon.couponDes)
        properties.put("coupon_amount", coupon.amount)
        // Maps the coupon type code to a tracking label; codes not listed, such as "2" or "8",
        // give an empty label.
        val couponType = when (coupon.couponType) {
            "1" -> {
                "FULL_DISCOUNT_COUPON"
            }

            "3" -> {
                "CASH_COUPON"
            }

            "4" -> {
                "CREDIT_COUPON"
            }

            "5" -> {
                "WIPE_LOSS_COUPON"
            }

            "6" -> {
                "FULL_ADD_COUPON"
            }

            "7" -> {
                "FREE_ORDER_COUPON"
            }

            "9" -> {
                "LOSS_PROTECTION_COUPON"
            }

            "10" -> {
                "DEPOSIT_REBATE_COUPON"
            }

            "11" -> {
                "COMMISSION_FREE_COUPON"
            }

            "12" -> {
                "PROFIT_BOOSTER_COUPON"
            }

            "13" -> {
                "LOSS_RESCUE"
            }

            "14" -> {
                "DEPOSIT_DISCOUNT"
            }

            else -> {
                ""
            }
        }
        properties.put("coupon_type", couponType)
        SensorsTracker.trackWithProperties(point, properties)
    }

}
