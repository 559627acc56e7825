/*
 * Holds nationality and country names with their ids, an integer poaType, an address, a suburb and
 * a list of PoaFileItemBean; every field may be null.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

@Keep
data class PoaDataResultObjBean(
    var nationalityId: String?,
    var nationalityName: String?,
    var countryName: String?,
    var countryId: String?,
    var poaType: Int?,
    var address: String?,
    var suburb: String?,
    var poaFileList: List<PoaFileItemBean>?
)
