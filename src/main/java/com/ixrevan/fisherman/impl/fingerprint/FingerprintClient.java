/*
 * Declares a single identify operation in Kotlin continuation-passing form. It takes a tag and a
 * continuation and returns its result as a nullable Object.
 */
package com.ixrevan.fisherman.impl.fingerprint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;

public interface FingerprintClient {

    @Nullable
    Object identify(
            @NonNull
            final String tag,
            @NonNull
            final Continuation continuation);
}
