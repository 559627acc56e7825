/*
 * Carries the order and the outcome of a device report into CardPayAuthActivity as a Parcelable
 * intent extra. fromResponse builds it from an ApiResponse.
 */
package com.quavalor.vau.wallet.card.auth

import android.os.Parcelable
import androidx.annotation.Keep
import com.quavalor.vau.business.card.bean.CardPayOrderData
import com.quavalor.vau.business.card.bean.DeviceReportResult
import com.quavalor.vau.common.net.response.ApiResponse
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class CardPayAuthParams(
    val order: CardPayOrderData,
    val isSuccess: Boolean,
    val code: String?,
    val status: String?,
) : Parcelable {
    companion object {
        fun fromResponse(
            data: CardPayOrderData,
            response: ApiResponse<DeviceReportResult>,
        ): CardPayAuthParams {
            // Status is null when the response has no data, while the success flag and code still
            // come from the response itself.
            val status = response.data?.status
            return CardPayAuthParams(
                order = data,
                isSuccess = response.isSuccess,
                code = response.code(),
                status = status,
            )
        }
    }
}
