package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * 流收集器
 * 
 * 这个类封装了一个suspend函数，把流中发出的每个元素交给它处理。
 * 
 * @param action 处理流中每个元素的挂起函数
 */
class ActionFlowCollector<T>(
    private val action: suspend (T) -> Unit
) : FlowCollector<T> {
    // 实现FlowCollector接口的emit方法
    // 当流需要发出一个值时，调用此方法
    override suspend fun emit(value: T) {
        // 委托给提供的action来处理发出的值
        action(value)
    }
}
