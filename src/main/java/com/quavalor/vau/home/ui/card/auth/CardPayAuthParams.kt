/*
 * Carries a card order and the outcome of a device report across the Intent that starts
 * CardPayAuthActivity.
 */
package com.quavalor.vau.home.ui.card.auth

import android.os.Parcelable

import androidx.annotation.Keep

import com.quavalor.vau.business.card.bean.CardPayOrderData
import com.quavalor.vau.business.card.bean.DeviceReportResult
import com.quavalor.vau.common.net.response.ApiResponse

import kotlinx.android.parcel.Parcelize

/**
 * 授权码支付验证页参数
 */
@Keep
@Parcelize
data class CardPayAuthParams(
    val order: CardPayOrderData,
    val isSuccess: Boolean,
    val code: String?,
    val status: String?
): Parcelable {
    companion object {
        /**
         * Copies the response's success flag and code, and takes status from its data, which is
         * null when the response has no data.
         */
        fun from(
            order: CardPayOrderData,
            response: ApiResponse<DeviceReportResult>
        ): CardPayAuthParams {
            return CardPayAuthParams(
                order = order,
                isSuccess = response.isSuccess(),
                code = response.code(),
                status = response.data?.status
            )
        }
    }
}
