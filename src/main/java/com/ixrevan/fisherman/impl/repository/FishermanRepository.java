package com.ixrevan.fisherman.impl.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrevan.fisherman.impl.fingerprint.FingerprintData;

import unnamed.g94;

/**
 * Each call takes a continuation and returns a nullable Object.
 */
public interface FishermanRepository {

    @Nullable
    Object sendFingerprint(
            @NonNull
            final FingerprintData fingerprintData,
            @NonNull
            final g94 continuation);

    @Nullable
    Object getSettings(
            @NonNull
            final g94 continuation);

    /**
     * cause may be null when only a message is reported.
     */
    @Nullable
    Object reportError(
            @NonNull
            final String message,
            @Nullable
            final Throwable cause,
            @NonNull
            final g94 continuation);
}
