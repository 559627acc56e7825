/*
 * Carries one rate per currency code, each kept as an unparsed string.
 */
package cn.com.torrovo.home.bean.newactivities.rate

data class ActivitiesRateObj(
    val AUD: String,
    val CAD: String,
    val EUR: String,
    val GBP: String,
    val JPY: String,
    val NZD: String,
    val HKD: String,
    val SGD: String,
)
