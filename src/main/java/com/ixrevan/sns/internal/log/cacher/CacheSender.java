/*
 * Suspend-style contract for sending one value through a Kotlin Continuation.
 */
package com.ixrevan.sns.internal.log.cacher;

import kotlin.coroutines.Continuation;

public interface CacheSender {
    Object send(Object value, Continuation continuation);
}
