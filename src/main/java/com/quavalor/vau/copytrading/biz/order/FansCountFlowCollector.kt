/*
 * Collects the whole flow into one FansCountEmitter, with no lifecycle bound.
 */
package com.quavalor.vau.copytrading.biz.order

import kotlinx.coroutines.flow.Flow

suspend fun collectFansCount(flow: Flow<Any?>, activity: CopyOrderDetailKmpActivity) {
    flow.collect(FansCountEmitter(activity))
}
