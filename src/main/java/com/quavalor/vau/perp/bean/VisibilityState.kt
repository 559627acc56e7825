package com.quavalor.vau.perp.bean

import androidx.annotation.Keep

// ============================================================================
// 可见性状态
// ============================================================================
/**
 * 可见性状态
 */
@Keep
data class VisibilityState(
    val takeProfitVisible: Boolean = false,
    val stopLossVisible: Boolean = false,
    val volumeVisible: Boolean = false,
)
