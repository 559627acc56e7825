/*
 * Suspend-style contract that runs a strategy for one string key, given two functions and a
 * Continuation.
 */
package com.ixrevan.sns.internal.log.cacher.strategy;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

public interface CacheStrategy {
    Object execute(String key, Function1 mapper, Function1 loader, Continuation continuation);
}
