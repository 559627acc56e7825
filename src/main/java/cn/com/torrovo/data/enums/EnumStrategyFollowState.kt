package cn.com.torrovo.data.enums

import androidx.annotation.Keep

@Keep
enum class EnumStrategyFollowState {
    /**
     * A when over these must handle all four, including review and rejection.
     */
    OPEN, // 跟单中
    HISTORY, // 历史记录
    PENDING_REVIEW, // 待审核
    REJECTED, // 被拒绝
}
