package com.quavalor.vau.business.card.bean

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import com.quavalor.vau.business.data.OTPVerifyType
import kotlinx.parcelize.Parcelize

/**
 *@Description: otp验证弹窗请求实体bean
 *@Class : com.quavalor.vau.business.card.bean.OTPSendRequestBean.class
 */
@Keep
@Parcelize
data class OTPSendRequestBean(
    var sendCodeType: OTPVerifyType? = null,
    var srcId: String? = null,
    var validCodes: String? = null,//验证码
    var verifyList: List<String>? = null,
    var eventTag: String = "",
    var businessId: String? = null,
    val isYdFirstVerify: Boolean = false,
    var enUserId: String? = null,
    var maskedPhone: String? = null,
    var maskedEmail: String? = null,
    var srcToken: String? = null,
    var passThrough: Bundle? = null
) : Parcelable {

    /**
     * 判断是否登录情况下的otp验证
     */
    fun isUnlogin(): Boolean = !(enUserId.isNullOrEmpty())
}
