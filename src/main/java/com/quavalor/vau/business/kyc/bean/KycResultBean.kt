/*
 * Carries a KYC outcome that @Parcelize makes Parcelable for passing between Android components.
 */
package com.quavalor.vau.business.kyc.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.quavalor.vau.business.account.bean.OpenCardBean
import kotlinx.parcelize.Parcelize

/**
 * Only processedNotes has a default, an empty string.
 */
@Keep
@Parcelize
data class KycResultBean(
    var kycType: String,
    var status: String?,
    var cardBean: OpenCardBean?,
    var processedNotes:String?="",
) : Parcelable
