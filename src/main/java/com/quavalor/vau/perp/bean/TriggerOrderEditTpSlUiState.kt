package com.quavalor.vau.perp.bean

import androidx.annotation.Keep

// ============================================================================
// 止盈止损区域状态
// ============================================================================
/**
 * 止盈止损区域状态
 */
@Keep
data class TriggerOrderEditTpSlUiState(
    val visibility: VisibilityState,
    val takeProfit: TpSlModuleState? = null,
    val stopLoss: TpSlModuleState? = null,
)
