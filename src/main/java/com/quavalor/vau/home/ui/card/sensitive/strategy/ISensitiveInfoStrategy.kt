package com.quavalor.vau.home.ui.card.sensitive.strategy

import com.quavalor.vau.home.ui.card.sensitive.model.CardSensitiveInfo

/**
 * 敏感信息获取策略接口
 */
interface ISensitiveInfoStrategy {
    
    /**
     * 获取卡敏感信息
     * @param cardId 卡 ID
     * @param srcId srcId（可选）
     * @return Result<CardSensitiveInfo> 成功返回敏感信息，失败返回异常
     */
    suspend fun fetchSensitiveInfo(cardId: String, srcId: String? = null): Result<CardSensitiveInfo>
}
