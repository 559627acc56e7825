package com.quavalor.vau.business.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Telegram login result delivered by the H5 page.
 */
@Keep
@Parcelize
data class TelegramH5ResBean(
    val id: String?,
    val first_name: String?,
    val last_name: String?,
    val auth_date: String?,
    val hash: String?,
    val username: String?,
    val photo_url: String?
) : Parcelable
