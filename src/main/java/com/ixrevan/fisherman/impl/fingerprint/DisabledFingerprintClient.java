/*
 * Implements FingerprintClient so that every identify call fails at once with a
 * FishermanDisabledException wrapped as a Kotlin Result failure. It never suspends and ignores
 * both the tag and the continuation.
 */
package com.ixrevan.fisherman.impl.fingerprint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrevan.fisherman.exception.FishermanDisabledException;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class DisabledFingerprintClient implements FingerprintClient {

    @Override
    @Nullable
    public Object identify(
            @NonNull
            final String tag,
            @NonNull
            final Continuation continuation) {
        Result.Companion companion = Result.Companion;
        return Result.constructor_impl(ResultKt.createFailure(new FishermanDisabledException()));
    }
}
