package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

/**
 * <pre>
 *     @desc : 策略详情bean类
 * </pre>
 */
@Keep
data class StrategyDetailsAgentDataBean(
    val label: String?,
    val value: String?,
)
