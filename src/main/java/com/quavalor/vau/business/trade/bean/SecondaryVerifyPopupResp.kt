/*
 * Describes a secondary verification popup: whether it shows, which of POI and POA are needed,
 * their status codes and required KYC items.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.business.accountApi.dto.KycVerifyDataItem

/**
 * Every field is nullable, so readers must handle absent values.
 */
@Keep
data class SecondaryVerifyPopupResp(
    val showPopup: Boolean? = null,
    val needSecondaryPoi: Boolean? = null,
    val needSecondaryPoa: Boolean? = null,
    val poiStatus: Int? = null,
    val poaStatus: Int? = null,
    val requiredKycItems: List<KycVerifyDataItem>? = null
)
