/*
 * Reads the wall-clock time in milliseconds and captures any throwable in a kotlin Result, so
 * nothing propagates. The Result is then unwrapped and passed through ValueUtils.get, whose value
 * is cast to Long.
 */
package com.zalmeza.android.fpjs_pro_internal;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class TimeUtils {
    public static final Long currentTimeMillis() {
        Object obj;
        try {
            Result.Companion companion = Result.Companion;
            obj = Result.constructor_impl(System.currentTimeMillis());
        } catch (Throwable error) {
            Result.Companion companion = Result.Companion;
            // A throwable is stored as a failed Result rather than rethrown.
            obj = Result.constructor_impl(ResultKt.createFailure(error));
        }
        return (Long) ValueUtils.get(ResultUnwrapper.unwrap(obj));
    }
}
