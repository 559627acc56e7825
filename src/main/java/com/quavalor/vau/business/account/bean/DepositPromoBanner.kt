package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.msg.PushBean

//轮播图
@Keep
data class DepositPromoBanner(
    //唯一id
    var id: String? = null,
    var eventId: String? = null,
    //开始时间
    var startTime: String? = null,
    //结束时间
    var endTime: String? = null,
    //图片地址
    var imgUrl: String? = null,
    //图片类型
    var imgType: String? = null,
    var eventsStatus: String? = null,
    var eventsHot: String? = null,
    var longTerm: String? = null,
    var eventsName: String? = null,
    var eventsDesc: String? = null,
    //展示位置
    var displayLocation: String? = null,
    //app自跳转内部模型
    var appJumpDefModel: PushBean? = null
)
