/*
 * Nullable flags, with no defaults, for showing the bottom bar's card and earn entries.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class BottomNavBarShowBean(
    /**
     *
     * 卡
     *
     */
    val isShowCard: Boolean?,
    /**
     *
     * 赚
     *
     */
    val isShowEarn: Boolean?
)
