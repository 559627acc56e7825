/*
 * Sends requests to create, update or delete a price alert for the product held in data, with
 * alterData supplying the id of an existing alert. The caller sets the mutable fields (alertType,
 * direction, groupName, frequency, isEdit) before it calls addOrUpdatePriceAlert. Both requests
 * put their parameter map, as a JSON string, under a "data" key. Results are reported through
 * toasts and DataEvent values passed to sendEvent.
 */
package cn.com.torrovo.profile.activity.pricealert.viewmodel

import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.init.ShareProductData
import cn.com.torrovo.data.pricealtert.ProduceAlterData
import com.quavalor.vau.common.util.GsonUtil
import kotlin.math.pow
import unnamed.ApiClient2
import unnamed.StringResolver
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.compareNumber
import unnamed.ifNull
import unnamed.request

class CreatePriceAlertViewModel : BaseViewModel() {
    var data: ShareProductData? = null
    var alterData: ProduceAlterData? = null

    var isEdit: Boolean = false
    var alertType: Int = 0
    var productName: String = ""
    var direction: String = "1"
    var groupName: String? = null
    var frequency: Int = 0
    val percentLimitCount = 2

    /**
     * Smallest step at the product's price precision: digits 2 gives 1/10^2, "0.01". Falls back to
     * "0.0" when no product is set.
     */
    val minProfit: String
        get() {
            return data?.let {
                (1 / 10.0.pow(it.digits)).toString()
            } ?: "0.0"
        }
    /**
     * With percentLimitCount 2 this is 1/100, "0.01".
     */
    val minPercent: String
        get() = (1 / 10.0.pow(percentLimitCount)).toString()

    val digits: Int
        get() = data?.digits.ifNull()

    fun addOrUpdatePriceAlert(w: String) {
        val value = w

        // Only a value equal to zero is rejected here, before any request is made.
        if (value.compareNumber("0") == 0) {
            ToastUtil.show(StringResolver.string(R.string.input_value_must_be_greater_than_0))
            return
        }

        request({
            // points converts pips to price units: pips 50 with digits 3 gives 50/1000 = 0.05. A
            // zero pips value is sent as the integer 0. id is taken from alterData.
            val params = mapOf(
                "login" to UserManager.isLoggedIn(),
                "serverId" to UserManager.serverId(),
                "userId" to UserManager.userId(),
                "symbol" to data?.symbol,
                "baseSymbol" to data?.baseSymbol,
                "groupName" to groupName,
                // points = pips / 10^digits
                "points" to if (data?.pips == 0) 0 else data?.pips.ifNull() / 10.0.pow(data?.digits.ifNull()),
                "direction" to direction,
                "alertType" to alertType,
                "value" to value,
                "frequency" to frequency,
                "enable" to "1",
                "id" to alterData?.id,
            )
            // The map is first serialized to a JSON string and nested under "data", so the server
            // receives a string field rather than a nested object.
            val body = mapOf("data" to GsonUtil.toJson(params))
            ApiClient2.jsonApiService().addOrUpdatePriceAlert(
                GsonUtil.getGson().toJsonTree(body).asJsonObject
            )
        }, { apiResult ->
            if (apiResult.isSuccess) {
                // isEdit only chooses the toast text; the same endpoint handles both add and
                // update.
                if (isEdit) {
                    ToastUtil.show(StringResolver.string(R.string.alert_updated))
                } else {
                    ToastUtil.show(StringResolver.string(R.string.alert_added))
                }
                sendEvent(kotlin.run { DataEvent("success") })
            } else {
                // A failure shows no toast here; its code and message are passed on in a
                // DataEvent.
                sendEvent(kotlin.run { DataEvent(apiResult.code(), apiResult.message()) })
            }
        }, { }, showLoading = true)

    }

    /**
     * Deletes the single alert in alterData, sent as a one-element ids list.
     */
    fun deletePriceWarn() {
        request({
            val params = mapOf(
                "serverId" to UserManager.serverId(),
                "ids" to listOf(alterData?.id),
            )
            val body = mapOf("data" to GsonUtil.toJson(params))
            ApiClient2.jsonApiService()
                .deletePriceAlert(
                    GsonUtil.getGson().toJsonTree(body).asJsonObject
                )
        }, { apiResult ->
            if (apiResult.isSuccess) {
                ToastUtil.show(StringResolver.string(R.string.alert_deleted))
                sendEvent(DataEvent("success"))
            } else {
                // Unlike addOrUpdatePriceAlert, a failed delete only shows the message and sends
                // no event.
                ToastUtil.show(apiResult.message())
            }
        }, { })
    }
}
