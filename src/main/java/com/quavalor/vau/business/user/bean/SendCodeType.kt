/*
 * Maps each delivery channel to a digit string, from PHONE "1" through EMAIL "5".
 */
package com.quavalor.vau.business.user.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
enum class SendCodeType(val value: String) : Parcelable {
    PHONE("1"), WHATSAPP("2"), ZALO("3"), VOICE("4"), EMAIL("5")
}
