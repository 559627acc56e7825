package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

/**
 * 直播推广数据
 */
@Keep
class LivePromoData(
    val data: PromoData
) : BaseBean()
