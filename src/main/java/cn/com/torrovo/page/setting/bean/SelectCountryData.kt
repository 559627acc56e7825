/*
 * Holds the nullable obj that carries the selected country details.
 */
package cn.com.torrovo.page.setting.bean

data class SelectCountryData(var obj:SelectCountryObj?)
