/*
 * Models a list of in-app event entries, each with timing, image and jump-target fields.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean
import com.quavalor.vau.common.model.msg.PushBean

/**
 * The list defaults to null, so callers must handle a missing list as well as an empty one.
 */
@Keep
data class InAppBean(
    var data: List<InAppData>? = null
) : BaseBean() {
    /**
     * Every field but the last two is mutable and defaults to null; promoLibraryName and
     * originalEventDesc have no default, so each constructor call must pass them.
     */
    @Keep
    data class InAppData(
        var appJumpDefModel: PushBean? = null,
        var autoCloseTime: Long? = null,
        var displayLocation: String? = null,
        var endTime: String? = null,
        var eventId: String? = null,
        var eventsDesc: String? = null,
        var eventsHot: Int? = null,
        var eventsName: String? = null,
        var eventsStatus: Int? = null,
        var id: Int? = null,
        var imgType: Int? = null,
        var imgUrl: String? = null,
        var longTerm: Int? = null,
        var startTime: String? = null,
        var imgList: MutableList<NewVersionGuideBean>? = null,
        val promoLibraryName: String?, //推广库名
        val originalEventDesc: String? //原始活动描述
    )
}
