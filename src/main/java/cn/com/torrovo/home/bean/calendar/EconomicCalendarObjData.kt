/*
 * One economic calendar entry with its values, country, source, timing, star rating and title.
 */
package cn.com.torrovo.home.bean.calendar

/**
 * Every field is mutable; isRemind becomes 10 when a constructor call omits it.
 */
data class EconomicCalendarObjData(
    var actualVal: String,
    var consensus: String,
    var country: String,
    var countryImg: String,
    var dataId: Int,
    var dataNameId: Int,
    var dataSource: String,
    var frequency: String,
    var previous: String,
    var pubOrg: String,
    var publishTime: String,
    var star: Int,
    var title: String,
    var unit: String,
    var isRemind:Int = 10

)
