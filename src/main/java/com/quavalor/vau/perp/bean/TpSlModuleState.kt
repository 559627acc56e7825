package com.quavalor.vau.perp.bean

import androidx.annotation.Keep

/**
 * perp止盈止损模块状态数据类。
 * @property visible 模块是否可见。
 * @property input 止盈止损输入状态；所有输入字段均封装于此。
 * @property mode 止盈止损模式状态；包含与模式相关配置。
 * @property validation 校验状态。
 * @property limitPrice 限价价格输入状态。
 */
@Keep
data class TpSlModuleState(
    val visible: Boolean = false,
    val input: TpSlInputState = TpSlInputState(),
    val mode: TpSlModeState = TpSlModeState(),
    val validation: TpSlValidationState = TpSlValidationState(),
    val limitPrice: LimitPriceInputState = LimitPriceInputState()
)
