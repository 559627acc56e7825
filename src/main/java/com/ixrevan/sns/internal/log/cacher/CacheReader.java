package com.ixrevan.sns.internal.log.cacher;

import unnamed.g94;

/**
 * fetch takes nothing besides the continuation, so any choice of what to read must live inside the
 * implementation.
 */
public interface CacheReader {
    Object fetch(g94 continuation);
}
