package unnamed;

/**
 * Recursively unwraps Nested results: a Nested wrapping a Nested wrapping a Terminal gives true,
 * while any other innermost value, including null, gives false.
 */
public abstract class ResultChecker {
    public static final boolean isTerminalResult(LoadResult result) {
        if (result instanceof LoadResult.Terminal) {
            return true;
        }
        if (!(result instanceof LoadResult.Nested)) {
            return false;
        }
        return isTerminalResult(((LoadResult.Nested) result).getInner());
    }
}
