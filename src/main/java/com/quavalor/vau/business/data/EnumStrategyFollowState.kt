/*
 * Strategy follow list states: open, history, awaiting review, or rejected.
 */
package com.quavalor.vau.business.data

import androidx.annotation.Keep

@Keep
enum class EnumStrategyFollowState {

    OPEN,

    HISTORY,

    /**
     * 待审核
     */
    PENDING_REVIEW,

    /**
     * 已拒绝
     */
    REJECTED
}
