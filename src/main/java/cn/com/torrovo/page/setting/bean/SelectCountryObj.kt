/*
 * Holds phone number, country code and country name, each possibly null.
 */
package cn.com.torrovo.page.setting.bean

data class SelectCountryObj(
    var phoneNum:String?,
    var countryCode:String?,
    var countryName:String?,
)
