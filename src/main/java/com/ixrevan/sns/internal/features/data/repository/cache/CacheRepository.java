/*
 * Suspend-style lookup of one cached value by string key.
 */
package com.ixrevan.sns.internal.features.data.repository.cache;

import kotlin.coroutines.Continuation;

public interface CacheRepository {
    Object getCached(String key, Continuation continuation);
}
