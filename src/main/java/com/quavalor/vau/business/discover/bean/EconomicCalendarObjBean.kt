package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

//经济日历的实体对象
@Keep
class EconomicCalendarObjBean(
    var actualVal:String?="",
    var consensus:String?="",
    var country:String?="",
    var countryImg:String?="",
    var dataId:Int=0,
    var previous:String?="",
    var publishTime:String?="",
    var star:Int=0,
    var title:String?="",
    var unit:String?="",
    var importance:String?="",
    var isRemind:Int=-1
)
