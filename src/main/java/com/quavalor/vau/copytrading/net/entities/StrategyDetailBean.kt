package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep
import com.quavalor.vau.business.trade.bean.copytrading.StrategyData
import com.quavalor.vau.common.model.BaseBean

/**
 * <pre>
 *     @desc : 策略详情bean类
 * </pre>
 */
@Keep
data class StrategyDetailBean(
    /** 策略详情信息 */
    var data: StrategyData,
) : BaseBean()
