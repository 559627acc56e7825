/*
 * Backs a screen that creates, edits or deletes a price alert for one product. The screen fills
 * data, alterData, isEdit and the alert fields before calling addOrUpdatePriceAlert or
 * deletePriceWarn. Each call sends a JSON body through launch. On success it shows a toast and
 * emits a "success" DataEvent.
 */
package com.quavalor.vau.home.profile.activity.pricealert.viewmodel

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.ProduceAlterData
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import kotlin.math.pow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.ResourceHelper
import unnamed.ToastUtil
import unnamed.UserInfoHolder
import unnamed.compare
import unnamed.launch
import unnamed.orDefault

class CreatePriceAlertViewModel : BaseViewModel() {
    var data: ShareProductData? = null

    var productName = ""
    var alertType = 0
    var direction = "1"
    var frequency = 0
    var groupName: String? = null
    val percentLimitCount = 2
    var isEdit = false

    /**
     * Its id fills "id" when adding or updating and the one-element "ids" list when deleting.
     */
    var alterData: ProduceAlterData? = null

    fun getDigits(): Int {
        return data?.digits.orDefault()
    }

    fun getMinProfit(): String {
        if (data != null) {
            // Gives one price step at the product's precision: with digits 3 this is 1 / 10^3 =
            // 0.001. Double.toString switches to exponent form for small values, so digits 5
            // yields "1.0E-5".
            val append = 1 / 10.0.pow(data!!.digits.toDouble())
            return append.toString()
        }
        return "0.0"
    }

    fun getMinPercent() = "0.01"

    fun addOrUpdatePriceAlert(value: String) {
        // A value that compares equal to "0" stops here with a toast, so no request is sent.
        if (value.compare("0") == 0) {
            ToastUtil.show(ResourceHelper.getString(R.string.input_value_must_be_greater_than_0))
            return
        }

        // "points" is the spread scaled by digits, so spread 20 with digits 2 sends 0.2. A spread
        // of exactly 0 sends the integer 0.
        launch(request = {
            val map = mapOf(
                "account" to UserInfoHolder.getAccount(),
                "userId" to UserInfoHolder.getUserId(),
                "symbol" to data?.symbol,
                "baseSymbol" to data?.baseSymbol,
                "groupName" to groupName,
                "points" to if (data?.spread == 0) 0 else data?.spread.orDefault()
                    .toDouble() / 10.0.pow(
                    data?.digits.orDefault().toDouble()
                ),
                "direction" to direction,

                "alertType" to alertType,
                "value" to value,
                "frequency" to frequency,
                "enable" to "1",
                "id" to alterData?.id
            )
            ApiClient.service()
                .addOrUpdate(
                    GsonUtil.toJson(map).toRequestBody("application/json".toMediaTypeOrNull())
                )
        }, onSuccess = {
            if (!it.isSuccess()) {
                // A rejected response is forwarded as an event carrying its code and message, and
                // no success toast is shown.
                sendEvent(DataEvent(it.code(), it.message()))
                return@launch
            }
            ToastUtil.show(
                if (isEdit) {
                    // isEdit changes only the toast text; the request body is built the same way
                    // in both cases.
                    ResourceHelper.getString(R.string.alert_updated)
                } else {
                    ResourceHelper.getString(R.string.alert_added)
                }
            )

            sendEvent(DataEvent("success"))
        }, onError = {}, true)
    }

    fun deletePriceWarn() {
        launch(request = {
            ApiClient.service().delete(
                GsonUtil.toJson(
                    mapOf(
                        "account" to UserInfoHolder.getAccount(),
                        "ids" to listOf(alterData?.id),
                    )
                ).toRequestBody("application/json".toMediaTypeOrNull())
            )
        }, onSuccess = {
            if (!it.isSuccess()) {
                // Unlike addOrUpdatePriceAlert, a rejected delete only shows the server message
                // and emits no event.
                ToastUtil.show(it.message())
                return@launch
            }

            ToastUtil.show(ResourceHelper.getString(R.string.alert_deleted))

            sendEvent(DataEvent("success"))
        }, onError = {})
    }
}
