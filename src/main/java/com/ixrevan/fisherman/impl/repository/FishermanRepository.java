/*
 * Declares the remote operations in Kotlin continuation-passing form: sending fingerprint data,
 * fetching settings and reporting an error. Each returns its result as a nullable Object.
 */
package com.ixrevan.fisherman.impl.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrevan.fisherman.impl.fingerprint.FingerprintData;

import kotlin.coroutines.Continuation;

public interface FishermanRepository {

    @Nullable
    Object sendFingerprint(
            @NonNull
            final FingerprintData fingerprintData,
            @NonNull
            final Continuation continuation);

    @Nullable
    Object getSettings(
            @NonNull
            final Continuation continuation);

    /**
     * The cause may be null, so an error can be reported from a message alone.
     */
    @Nullable
    Object reportError(
            @NonNull
            final String message,
            @Nullable
            final Throwable cause,
            @NonNull
            final Continuation continuation);
}
