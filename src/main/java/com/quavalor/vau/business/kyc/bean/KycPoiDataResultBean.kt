/*
 * Holds identity and address proof data for a KYC step, including both uploaded-file lists.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

/**
 * Every field is a nullable var with no default, so callers must pass each one, even if it is
 * null.
 */
@Keep
data class KycPoiDataResultBean(
    var walletPoiAuditStatus: String?,
    var nationalityId: Int?,
    var idWalletFileList: MutableList<PoiWalletFileItemBean>?,
    var firstName: String?,
    var lastName: String?,
    var nationalityName: String?,
    var countryName: String?,
    var countryId: String?,
    var poaType: Int?,
    var address: String?,
    var suburb: String?,
    var poaFileList: MutableList<PoaFileItemBean>?
)
