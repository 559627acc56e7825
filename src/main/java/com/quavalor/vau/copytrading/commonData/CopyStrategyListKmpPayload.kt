/*
 * Keep-annotated wrapper that holds a list of follow detail records.
 */
package com.quavalor.vau.copytrading.commonData

import androidx.annotation.Keep
import com.torrovo.kmp.network.ktor.model.copy.FollowDetailsData

@Keep
data class CopyStrategyListKmpPayload(
    val list: List<FollowDetailsData>,
)
