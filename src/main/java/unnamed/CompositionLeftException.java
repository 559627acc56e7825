/*
 * Runtime exception carrying a fixed message for a coroutine scope whose composition was left.
 */
package unnamed;

public final class CompositionLeftException extends BaseRuntimeException {
    public CompositionLeftException() {
        super("rememberCoroutineScope left the composition");
    }
}
