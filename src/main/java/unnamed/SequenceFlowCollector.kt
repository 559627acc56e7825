/*
 * Turns a suspend lambda into a SequenceFlow.Collector, reporting the constructor's content type,
 * context and timeout, and running the lambda on the sink passed to execute.
 */
package unnamed

class SequenceFlowCollector(
    val action: suspend (ByteSink) -> Unit,
    val scope: ContentType,
    val context: SequenceContext? = null,
    val timeout: Long? = null
) : SequenceFlow.Collector()
{
    override fun timeoutMillis(): Long? = timeout
    override fun contentType(): ContentType = scope
    override fun sequenceContext(): SequenceContext? = context
    override suspend fun execute(sink: ByteSink) {
        action(sink)
    }
}
