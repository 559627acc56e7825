package com.ixrevan.sns.internal.log.cacher;

import unnamed.g94;

/**
 * The value parameter is untyped, so implementations must check or cast it themselves.
 */
public interface CacheSender {
    Object send(Object value, g94 continuation);
}
