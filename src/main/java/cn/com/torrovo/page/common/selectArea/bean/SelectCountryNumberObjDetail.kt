/*
 * Carries a chosen country's code, name and number plus mobile, password, email and handleType;
 * every field is nullable except handleType, which defaults to 0.
 */
package cn.com.torrovo.page.common.selectArea.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SelectCountryNumberObjDetail(
    var countryCode: String? = null,
    var countryName: String? = null,
    var country: String? = null,
    var countryNum: String? = null,
    var mobile:String? = null,
    var pwd:String? = null,
    var handleType:Int = 0,
    var email:String? = null,
) : Serializable
