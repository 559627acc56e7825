/*
 * Holds the single obj field that carries the currency rate values.
 */
package cn.com.torrovo.home.bean.newactivities.rate

data class ActivitiesRateDataBean(val obj: ActivitiesRateObj)
