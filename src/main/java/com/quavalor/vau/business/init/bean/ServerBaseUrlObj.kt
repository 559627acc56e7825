/*
 * Holds one base-URL response as mutable, nullable fields: two BaseUrlBean entries, a
 * BaseUrlConfig and several region and country strings, each defaulting to null so a no-argument
 * constructor exists.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import cn.com.torrovo.home.bean.BaseUrlBean

@Keep
//基础baseUrl的返回的obj对象，不做类的混淆
data class ServerBaseUrlObj(
    var domestic: BaseUrlBean? = null,
    var abroad: BaseUrlBean? = null,
    var config: BaseUrlConfig? = null,
    var currentCountry: String? = null,
    var recommend: String? = null,

    var xtoken: String? = null,
    var userRegion: String? = null,
    var accountRegion: String? = null,
    var deviceRegion: String? = null,
    var countryId: String? = null,
)
