/*
 * Builds card analytics events. track creates a JSONObject, adds the device and user ids through
 * addCommonProperties, adds the caller's pairs, and passes the result to Analytics.trackEvent. The
 * constants are property values for card screen buttons and card types. mapCardType and
 * getPoiStatus turn backend status fields into the values that are reported.
 */
package com.quavalor.vau.home.ui.card.utils

import org.json.JSONException
import org.json.JSONObject
import unnamed.Analytics
import unnamed.DeviceInfo
import unnamed.LogUtils
import unnamed.UserInfoHolder

object CardDataTrackUtil {

    // 我的卡列表页按钮点击事件
    const val MY_CARDS_LIST_PAGE_BUTTON_CLICK_VIEW_DETAILS = "ViewDetais"

    const val CARD_MANAGEMENT_PAGE_CLICK_FREEZE = "Freeze&Unfreeze"
    const val CARD_MANAGEMENT_PAGE_CLICK_UPGRADE = "Upgrade"
    const val CARD_MANAGEMENT_PAGE_CLICK_LIMIT = "Limit"
    const val CARD_MANAGEMENT_PAGE_CLICK_VIEW = "View"
    const val CARD_MANAGEMENT_PAGE_CLICK_HISTORY = "Operation History"
    const val MY_CARDS_LIST_PAGE_BUTTON_CLICK_MANAGE = "Manage"
    const val MY_CARDS_LIST_PAGE_BUTTON_CLICK_COPY = "Copy"

    /**
     * Chosen by mapCardType from the card level.
     */
    const val CARD_TYPE_BLACK_DIAMOND = "Black_Diamond"
    const val CARD_TYPE_PLATINUM = "Platinum"

    const val CARD_TYPE_NOT_LOGGED_IN = "UnloginIntroduction"

    const val CARD_MAIN_PAGE_BUTTON_CLICK_TRANSACTION = "Transaction"
    const val CARD_MAIN_PAGE_BUTTON_CLICK_DEPOSIT = "Deposit"
    const val CARD_MAIN_PAGE_BUTTON_CLICK_REBATES = "Rebates"
    const val CARD_MAIN_PAGE_BUTTON_CLICK_VIEW_MORE = "View More"
    const val CARD_MAIN_PAGE_BUTTON_CLICK_BANNER = "Banner"

    const val CARD_MAIN_PAGE_BUTTON_CLICK_TRANSACTION_DETAILS = "Transaction Details"
    const val CARD_MAIN_PAGE_BUTTON_CLICK_PERMAXPAYMENT = "PerMaxPayment"

    const val CARD_MAIN_PAGE_BUTTON_CLICK_REBATES_VIEW = "Rebates View"

    const val CARD_MAIN_PAGE_BUTTON_CLICK_MY_CARDS = "My Cards"

    const val CARD_MAIN_PAGE_BUTTON_CLICK_LIMITS = "Limits"

    const val CARD_MAIN_PAGE_BUTTON_CLICK_PAYING_WITH = "Paying With"

    const val CARD_MAIN_PAGE_BUTTON_CLICK_MANAGE = "Manage"
    const val CARD_MAIN_PAGE_BUTTON_CLICK_SETTINGS = "Settings"

    // 卡升级弹窗页
    const val CARD_UPGRADE_KYC_POPUP_PAGE_CARD = "V-Card"
    const val CARD_UPGRADE_KYC_POPUP_PAGE_CARD_MANAGEMENT = "Card Management"


    // 通用属性
    @Throws(JSONException::class)
    fun addCommonProperties(json: JSONObject) {
        // JSONObject.put can throw JSONException here; track catches it.
        json.put("DeviceID_Card", DeviceInfo.getDeviceId())
        json.put("account_userID", UserInfoHolder.getUserId())
    }

    fun track(eventName: String, vararg properties: Pair<String, Any?>) {
        try {
            val json = JSONObject()
            addCommonProperties(json)
            // Caller pairs are added after the common ones, so a key with the same name replaces
            // them. A null value removes the key instead of storing it.
            properties.forEach { (key, value) ->
                json.put(key, value)
            }
            // The event is sent only if building the whole JSON succeeded.
            Analytics.trackEvent(eventName, json)
        } catch (e: Exception) {
            // Errors are logged and swallowed, so the caller never sees a failed event.
            LogUtils.error("CardDataTrackUtil", "track error=$e")
        }
    }

    fun mapCardType(cardLevel: String): String {
        // Only "3" maps to Black_Diamond; "1", "" or any other value reports Platinum.
        return when (cardLevel) {
            "3" -> CARD_TYPE_BLACK_DIAMOND
            else -> CARD_TYPE_PLATINUM
        }
    }

    fun getPoiStatus(poiStatus: String?, pofStatus: String?): String {
        // When poiStatus is "2", pofStatus is reported instead. For example, ("2", "1") gives "1",
        // ("2", null) gives "0", ("1", "2") gives "1" and (null, x) gives "0".
        return if (poiStatus == "2") {
            pofStatus ?: "0"
        } else {
            poiStatus ?: "0"
        }
    }
}
