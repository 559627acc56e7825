/*
 * Describes one location entry with country, province and city codes and names. Only id is
 * non-null, and it defaults to 0.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
class ResidenceObjList {
    @JvmField
    var id: Int = 0
    var countryCode: String? = null
    @JvmField
    var countryImgUrl: String?=null
    @JvmField
    var countryNameEn: String?=null
    @JvmField
    var provinceCode: String? = null
    @JvmField
    var provinceNameEn: String? = null
    var provinceNameCn: String? = null
    @JvmField
    var cityCode: String? = null
    @JvmField
    var cityNameEn: String? = null
    var cityNameCn: String? = null
}
