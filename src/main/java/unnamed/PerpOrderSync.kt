/*
 * Keeps perpetual order data current. On construction it collects the three operation streams of
 * the shared perp trade repositories, and on each emission asks a PerpOrderManager to refresh the
 * matching order type. Callers can also refresh a type directly or schedule a delayed update. The
 * companion clears the shared repositories held in AppContainer.
 */
package unnamed

import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleOwner

/**
 * 监听永续限价单、持仓与条件单的变更，并通过 [PerpOrderManager] 刷新对应类型的数据。
 */
internal class PerpOrderSync(
    private val scope: LifecycleOwner,
) {

    fun refresh(type: PerpOrderType) {
        manager.refresh(type)
    }

    fun update(task: PerpDelayTask) {
        // The task supplies both the order type and its delay in milliseconds.
        manager.update(task.type, task.delayMillis)
    }

    // region 编排 — 副作用在构造函数块中自启动

    init {
        // Three child coroutines run under one parent launch, so cancelling that scope stops all
        // collectors together.
        ekb.a(scope).launch {
            launch {
                AppContainer.perpTradeRepository.perpLimitOrderRepository.observeOrderOperations().collect {
                    refresh(PerpOrderType.LIMIT_ORDER)
                }
            }
            launch {
                AppContainer.perpTradeRepository.perpPositionRepository.observePositionOperations().collect {
                    refresh(PerpOrderType.POSITION_AND_TP_SL)
                }
            }
            launch {
                AppContainer.perpTradeRepository.perpTriggerOrderRepository.observePlanOrderOperations().collect {
                    refresh(PerpOrderType.TRIGGER_ORDER)
                }
            }
        }
    }

    private val manager = PerpOrderManager(
        scope = ekb.a(scope),
    ).apply {
        register(PerpOrderType.POSITION_AND_TP_SL) { clearAll() }
        register(PerpOrderType.LIMIT_ORDER) { clearAll() }
        register(PerpOrderType.TRIGGER_ORDER) { clearAll() }
    }

    // endregion

    // region resetAll

    companion object {
        /**
         * Also clears the account repository, which no collector here watches.
         */
        fun resetAll() {
            val container = AppContainer.perpTradeRepository
            container.perpPositionRepository.clear()
            container.perpLimitOrderRepository.clear()
            container.perpAccountRepository.clear()
            container.perpTriggerOrderRepository.clear()
        }

        /**
         * Alias that only delegates to resetAll.
         */
        fun clearAll() {
            resetAll()
        }
    }

    // endregion
}
