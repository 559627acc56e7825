/*
 * Reports a message and its throwable through a Kotlin coroutine continuation.
 */
package com.ixrevan.fisherman;

import kotlin.coroutines.Continuation;

public interface ErrorReporter {
    Object report(String message, Throwable throwable, Continuation continuation);
}
