/*
 * Checks a descriptor's state, and runs a ResultCollector and returns what it reports.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

object FlowUtil {
    @JvmStatic
    fun isStatefulNode(node: SerialDescriptor): Boolean = isTerminalNode(node)

    @JvmStatic
    fun isTerminalNode(node: SerialDescriptor): Boolean =
        node.state() is SealedState || node.state() === SealedObject.Loading

    @JvmStatic
    fun firstResult(
        context: DispatcherProvider,
        signal: Any?,
        type: KSerializerType
    ): PrimitiveType? {
        // Stays null unless the callback stores an output before execute returns, and a later
        // store replaces an earlier one.
        var result: PrimitiveType? = null
        ResultCollector(context) { output ->
            result = output
        }.execute(type, signal)
        return result
    }
}
