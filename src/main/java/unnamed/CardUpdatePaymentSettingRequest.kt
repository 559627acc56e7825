/*
 * Sends a card payment-setting update through the view model's network helper, with the loading
 * indicator shown. It reports the outcome through two caller callbacks: the response data on
 * success, or an optional message on failure.
 */
package unnamed

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.CardUpdatePaymentSettingData
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil

object CardUpdatePaymentSettingRequest {

    fun updatePaymentSetting(
        viewModel: BaseViewModel,
        isFrictionless: Int,
        srcId: String,
        sign: String,
        verifyMethod: String,
        onError: (String?) -> Unit,
        onSuccess: (CardUpdatePaymentSettingData?) -> Unit
    ) {
        // The parameters are converted to a Gson JsonObject inside the api lambda, so the device
        // id is read when the request runs. Transport failures reach onError with null instead of
        // a message, which lets callers tell them apart from server rejections.
        viewModel.requestNet(
            api = {
                val params = mapOf(
                    Pair("deviceId", ThemeUtils.getDeviceId()),
                    Pair("isFrictionless", isFrictionless),
                    Pair("srcId", srcId),
                    Pair("sign", sign),
                    Pair("verifyMethod", verifyMethod)
                )
                ApiClient5.getService().updateCardPaymentSetting(
                    GsonUtil.instance.createGson().toJsonTree(params).asJsonObject
                )
            },
            showLoading = true,
            onSuccess = { response: ApiResponse<CardUpdatePaymentSettingData> ->
                if (!response.isSuccess()) {
                    // The reply arrived but is not marked successful, so the server's own message
                    // is passed on for display.
                    onError(response.message())
                } else {
                    onSuccess(response.data())
                }
            },
            onError = {
                onError(null)
            }
        )
    }
}
