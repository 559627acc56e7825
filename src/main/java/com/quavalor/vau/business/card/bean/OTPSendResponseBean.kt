package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class OTPSendResponseBean(
    val sendStatus: Boolean, //- True if OTP is successfully sent False if OTP is not sent
    val sendType: String,
    val srcId: String, //Response source id
    val leftTime: Int,
){

}
