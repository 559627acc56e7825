/*
 * Processor for the "CopyFavorite" operation. Its constructor gives the base class the default
 * strategy, the scope, that label and the value 5000.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class CopyFavoriteUseCase
    extends CopyStrategyBaseProcessor
{
    public CopyFavoriteUseCase(ProcessorScope scope) {
        super(
                CopyFavoriteStrategy.DEFAULT,
                scope,
                "CopyFavorite",
                5000L
        );
    }

    // No branch matches, so every call ends in an exception
    public Object executeInternal(CopyFavoriteStrategy strategy, CopyFavoriteAction action, TaskContinuation continuation) {
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public Object process(CopyStrategy params, StoreAction event, TaskContinuation continuation) {
        // The cast assumes the base always passes a CopyFavoriteStrategy; any other type throws
        // ClassCastException.
        CopyFavoriteStrategy strategy = (CopyFavoriteStrategy) params;
        // A null event fails here. Otherwise the event is only checked, and executeInternal
        // receives null as its action.
        Preconditions2.checkNotNull(event);
        return this.executeInternal(strategy, null, continuation);
    }
}
