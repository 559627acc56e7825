/*
 * Ignores the event's contents, so any ClearAccountEvent triggers a refresh through the shared
 * service locator.
 */
package com.quavalor.vau.perp.fragment

import unnamed.AppContainer
import unnamed.ClearAccountEvent

/**
 * 收到事件后触发永续合约持仓刷新。
 */
class StartupSyncCoroutine : suspend (ClearAccountEvent) -> Unit {
    override suspend fun invoke(event: ClearAccountEvent) {
        AppContainer.ServiceLocator.getInstance().getPerpetualManager().refreshPositions()
    }
}
