/*
 * Fetches a card's sensitive information through a channel-specific strategy from
 * SensitiveInfoStrategyFactory and reports every outcome as a Result instead of throwing. Channel
 * codes the factory does not support fail early.
 */
package com.quavalor.vau.home.ui.card.sensitive

import com.quavalor.vau.home.ui.card.sensitive.strategy.SensitiveInfoStrategyFactory
import unnamed.LogUtils

/**
 * 카드 민감정보 관리자
 */
object CardSensitiveInfoManager {

    private const val TAG = "CardSensitiveInfoManager"

    /**
     * 카드 민감정보 조회
     * @param channelCode 채널 코드
     * @param cardId 카드 ID
     * @param srcId srcId
     * @return 조회 결과 (Result)
     */
    suspend fun fetchSensitiveInfo(
        channelCode: Int,
        cardId: String,
        srcId: String? = null
    ): Result<Any> {
        LogUtils.d(TAG, "开始获取敏感信息, channelCode: $channelCode, cardId: $cardId")

        // 检查是否支持该渠道
        if (!SensitiveInfoStrategyFactory.isSupported(channelCode)) {
            val errorMsg = "不支持的渠道代码: $channelCode"
            LogUtils.i(TAG, errorMsg)
            // This check runs before the try, so an unsupported code fails with
            // IllegalArgumentException without calling create.
            return Result.failure(IllegalArgumentException(errorMsg))
        }

        // The strategy's own Result is returned as-is after logging; only an Exception escaping
        // create or fetchSensitiveInfo is wrapped into a failure here.
        return try {
            // 创建策略
            val strategy = SensitiveInfoStrategyFactory.create(channelCode)

            // 获取敏感信息
            val result = strategy.fetchSensitiveInfo(cardId, srcId)

            if (result.isSuccess) {
                LogUtils.d(TAG, "敏感信息获取成功")
            } else {
                LogUtils.i(TAG, "敏感信息获取失败: ${result.exceptionOrNull()?.message}")
            }

            result
        } catch (e: Exception) {
            LogUtils.error(TAG, "获取敏感信息发生异常: ${e.message}", true)
            Result.failure(e)
        }
    }


}
