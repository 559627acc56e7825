/*
 * Suspend-style contract for fetching a cached value through a Kotlin Continuation.
 */
package com.ixrevan.sns.internal.log.cacher;

import kotlin.coroutines.Continuation;

public interface CacheReader {
    Object fetch(Continuation continuation);
}
