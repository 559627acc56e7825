package com.ixrevan.fisherman;

import unnamed.Continuation;

public interface ErrorReporter {
    /**
     * Takes a continuation, so callers suspend until the report completes.
     */
    Object report(String message, Throwable throwable, Continuation continuation);
}
