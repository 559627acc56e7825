package com.quavalor.vau.home.ui.card.sensitive.strategy

/**
 * 敏感信息策略工厂
 * 根据 channelCode 创建对应的策略实例
 */
object SensitiveInfoStrategyFactory {
    
    /**
     * 根据渠道代码创建对应的策略
     * @param channelCode 渠道代码
     * @return 对应的敏感信息获取策略
     * @throws IllegalArgumentException 当 channelCode 不支持时
     */
    fun create(channelCode: Int): ISensitiveInfoStrategy {
        // Unknown codes throw instead of falling back to a default. Callers can check isSupported
        // first.
        return when (channelCode) {
            CardChannelCode.UPAY -> UPaySensitiveInfoStrategy()
            CardChannelCode.THREDD -> ThreddSensitiveInfoStrategy()
            else -> throw IllegalArgumentException("Unsupported channel code: $channelCode")
        }
    }
    
    /**
     * 检查渠道是否支持
     * @param channelCode 渠道代码
     * @return true 如果支持，false 否则
     */
    fun isSupported(channelCode: Int): Boolean {
        // Must list the same codes as create, or a code passing this check would still throw
        // there.
        return when (channelCode) {
            CardChannelCode.UPAY, CardChannelCode.THREDD -> true
            else -> false
        }
    }
}
